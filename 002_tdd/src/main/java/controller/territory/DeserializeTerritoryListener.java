package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Listener, der einen Dateiauswahl-Dialog oeffnet und das Territorium mit dessen Hilfe deserialisiert.
 */

public class DeserializeTerritoryListener implements ActionListener 
{

	/**
	 Dieses Objekt stellt einen Dateiauswahl-Dialog dar.
	 */
	
	private JFileChooser chooser;
	
	/**
	 Konstruktor der Klasse.
	 */
	
	public DeserializeTerritoryListener()
	{
		// One chooser per listener, so the dialog reopens in the directory used last time.
		chooser = new JFileChooser(); 
		
		// The filter only preselects .ser files; the user can still switch to all files.
		FileNameExtensionFilter filter = new FileNameExtensionFilter (
                "Territorium-SER-Dateien", "ser");
		
		chooser.setFileFilter(filter);
	}
	
	/**
	 In diesem Dialog ist es moeglich eine Datei auszuwaehlen.
	 Wenn auf "Oeffnen" geklickt wird, wird das
	 Territorium aus der ausgewaehlten Datei
	 deserialisiert.
	 
	 @param e Event, das festhaelt, welche Aktion wodurch ausgeloest wurde.
	 */
	
	public void actionPerformed(ActionEvent e) 
	{
		// A null parent centres the dialog on the screen.
		int returnVal = chooser.showOpenDialog(null);
		
		// Cancel or an error leaves the territory unchanged.
		if(returnVal == JFileChooser.APPROVE_OPTION) 
		{
			String filename = chooser.getSelectedFile().getAbsolutePath();
			
			TerritoryManager.getTerritoryManager().getTerritorium().deserialize(filename);
		}
	}
}
