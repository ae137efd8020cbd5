package controller.territory;

import controller.TDDFrameworkContainer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tdd.TDDFramework;
import tdd.views.TerritoryStatesBrowser;

/**
 * Listener, der einen Browser fuer gespeicherte Territoriumszustaende oeffnet und den ausgewaehlten Zustand laedt.
 */

public class LoadTerritoryListener implements ActionListener 
{
	/**
	 Konstruktor der Klasse.
	 */
	
	public LoadTerritoryListener()
	{}

	/**
	 In diesem Browser ist es moeglich einen Territoriumszustand auszuwaehlen.
	 Wurde ein Zustand ausgewaehlt und bestaetigt, wird er im 
	 TerritoryManager gesetzt.
	 
	 @param e Event, das angibt welche Aktion ausgefuehrt wurde und womit.
	 */
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		TDDFramework framework = TDDFrameworkContainer.getTDDFramework();
		TerritoryStatesBrowser browser = new TerritoryStatesBrowser(framework.getTerritoryStates(), framework.getTerritoryStateController());
		
		// The selection is read right after this call, so it only takes effect if the browser
		// blocks here the way a modal dialog does.
		browser.setVisible(true);

    	// Both conditions are needed: a selected state is ignored unless the user also confirmed
    	// it.
    	if(browser.getSelectedTerritoryState() != null && browser.isCommitted()){
    		TerritoryManager.getTerritoryManager().setTerritoryState(browser.getSelectedTerritoryState());
    	}
	}
}
