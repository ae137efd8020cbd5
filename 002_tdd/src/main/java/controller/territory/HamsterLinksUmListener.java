package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Action fuer den links-drehen-Knopf.
*/

public class HamsterLinksUmListener implements ActionListener 
{
	/**
	Gibt den Befehl zum Linksdrehen

	@param e EventObjekt, das die neue Aktion beschreibt.
	*/

	public void actionPerformed(ActionEvent e) 
	{
		// Turning is always possible, so unlike the other buttons no check comes first.
		TerritoryManager.getTerritoryManager().getTerritorium().getHamster().linksUm();
	}
}
