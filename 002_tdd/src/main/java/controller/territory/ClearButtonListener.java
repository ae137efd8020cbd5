package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Klasse, die das Ausräumen des Territoriums (ausser den Mauern) in Gang setzt.
*/

public class ClearButtonListener implements ActionListener 
{	
	
	/**
	Bei Betaetigung des Buttons wird im TerritoryManager das Gestaltungsflag „ausräumen“ gesetzt.  
	
	@param e Klasse, die ActionEvents beschreibt.
	*/

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// This only records design choice 3 for clearing in the shared manager; the listener
		// itself changes no tile.
		TerritoryManager.getTerritoryManager().setDesignButtonChoice(3);
	} 
	
	/** 
	Konstruktor der Klasse. 
	*/

	public ClearButtonListener()
	{
		super();
	}
}
