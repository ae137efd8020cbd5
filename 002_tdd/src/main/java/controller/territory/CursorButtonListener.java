package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Klasse, die den Cursor-Modus fuer die Territoriumsgestaltung auswaehlt.
*/

public class CursorButtonListener implements ActionListener 
{
	/**
	Bei Betaetigung des Buttons wird im TerritoryManager das Gestaltungsflag „Cursor“ gesetzt.
	
	@param e Klasse, die ActionEvents beschreibt.
	*/
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// This records design choice 0, cursor mode; the other mode buttons use 1 to 3, so the
		// values must not collide.
		TerritoryManager.getTerritoryManager().setDesignButtonChoice(0);
	}

	/**
	Konstruktor der Klasse. 
	*/
	
	public CursorButtonListener()
	{
		super();
	}
}
