package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Klasse, die das Setzen von Mauern startet.
*/

public class WallButtonListener implements ActionListener 
{
	/**
	Start des Mauersetzens. Bei Betaetigung des Buttons wird im 
	TerritoryManager das Gestaltungsflag „Mauern Setzen“ gesetzt.

	@param e Klasse, die ActionEvent beschreibt.
	*/
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// This records design choice 2 for setting walls; the listener itself places no wall, it
		// only switches the shared mode.
		TerritoryManager.getTerritoryManager().setDesignButtonChoice(2);
	}

	/**
	Konstruktor der Klasse. 
	*/
	
	public WallButtonListener() 
	{
		super();
	}
}
