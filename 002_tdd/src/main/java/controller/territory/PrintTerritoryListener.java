package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Listener, der das Drucken des Territoriums in Gang setzt.
 */
public class PrintTerritoryListener implements ActionListener
{

	/**
	 * Printing is handed entirely to the shared TerritoryManager.
	 */
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		TerritoryManager.getTerritoryManager().print();
	}

}
