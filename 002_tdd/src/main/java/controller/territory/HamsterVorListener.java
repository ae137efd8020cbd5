package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.Hamster;
import model.Territorium;

/**
* Action fuer den Vor-Knopf.
*/

public class HamsterVorListener implements ActionListener
{
	/**
	Gibt den Befehl zum Hamstervorlaufen.

	@param e  EventObjekt, das die neue Aktion beschreibt.
	*/

	public void actionPerformed(ActionEvent e)
	{
		Territorium territorium = TerritoryManager.getTerritoryManager().getTerritorium();
		Hamster hamster = territorium.getHamster();

		// vor throws MauerDaException at a wall or the edge, so the step is tried only when
		// vornFrei reports a free tile.
		if (hamster.vornFrei())
		{
			TerritoryManager.getTerritoryManager().getTerritorium().getHamster().vor();
		}
	}
}
