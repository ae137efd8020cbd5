package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Klasse, die das Hinzufügen von Koernern starten.
*/

public class CornButtonListener implements ActionListener 
{	
	/**
	Bei Betaetigung des Buttons wird im TerritoryManager das Gestaltungsflag „Körner legen“ gesetzt.  
	
	@param e Klasse, die ActionEvents beschreibt.
	*/
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// This records design choice 1 for placing grains; the four mode buttons must keep their
		// values 0 to 3 distinct.
		TerritoryManager.getTerritoryManager().setDesignButtonChoice(1);
	}

	/**
	Konstruktor der Klasse.
	*/

	public CornButtonListener()
	{
		super();
	}
}
