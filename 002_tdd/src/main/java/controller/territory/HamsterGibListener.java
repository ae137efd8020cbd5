package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Action fuer den Gib-Knopf.
*/

public class HamsterGibListener implements ActionListener 
{
	/**
	Gibt den Befehl zum Hamsterauslassen.

	@param e EventObjekt, das die neue Aktion beschreibt.
	*/

	public void actionPerformed(ActionEvent e) 
	{
		// The mouth is checked first because gib throws MaulLeerException when it is empty, so
		// such a click just does nothing.
		if (TerritoryManager.getTerritoryManager().getTerritorium().getHamster().
				getNumberOfGrains() > 0)
		{
			TerritoryManager.getTerritoryManager().getTerritorium().getHamster().gib();
		}
	}
}
