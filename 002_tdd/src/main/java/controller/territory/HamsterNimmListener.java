package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.Hamster;
import model.Territorium;

/**
* Action fuer den Nimm-Knopf.
*/

public class HamsterNimmListener implements ActionListener
{
	/**
	Gibt den Befehl zum Hamsternehmen.

	@param e EventObjekt, das die neue Aktion beschreibt.
	*/

	public void actionPerformed(ActionEvent e) 
	{
		Territorium territorium = TerritoryManager.getTerritoryManager().getTerritorium();
		Hamster hamster = territorium.getHamster();

		// The tile is checked first because nimm throws KachelLeerException on an empty tile, so
		// such a click just does nothing.
		if (territorium.getNumberOfGrainsOnTile(hamster.getRow(), 
				hamster.getColumn()) > 0)
			{
				TerritoryManager.getTerritoryManager().getTerritorium().getHamster().nimm();
			}
	}
}
