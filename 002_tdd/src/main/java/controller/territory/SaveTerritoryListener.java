package controller.territory;

import controller.TDDFrameworkContainer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import util.Resources;

/**
 * Listener, der nach einem Namen fragt und das aktuelle Territorium unter diesem Namen als Territoriumszustand speichert.
 */

public class SaveTerritoryListener implements ActionListener 
{
	/**
	 Konstruktor der Klasse.
	 */
	
	public SaveTerritoryListener()
	{}

	/**
	 Fragt nach einem Namen und speichert das Territorium unter diesem Namen.
	 Bei Abbruch oder leerem Namen wird nichts gespeichert.
	 
	 @param e Event, das angibt welche Aktion ausgefuehrt wurde und womit.
	 */
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		String name = JOptionPane.showInputDialog(null, Resources.getValue("saveter.name"),
				Resources.getValue("item.saveter.text"), JOptionPane.QUESTION_MESSAGE);

		if (name != null && !name.isEmpty()) {
			TDDFrameworkContainer.getTDDFramework().getTerritoryStateController().saveTerritoryState(name);
		}
	}
}
