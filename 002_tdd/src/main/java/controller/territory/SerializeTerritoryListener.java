package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Listener, der einen Dateiauswahl-Dialog oeffnet und mit dessen Hilfe die Daten des Territoriums mittels Serialize in eine Datei schreibt.
 */

public class SerializeTerritoryListener implements ActionListener 
{

	/**
	 Dieses Objekt stellt einen Dateiauswahl-Dialog dar.
	 */
	
	private JFileChooser chooser;
	
	/**
	 Konstruktor der Klasse.
	 */
	
	public SerializeTerritoryListener()
	{
		// One chooser per listener, so the dialog reopens in the directory used last time.
		chooser = new JFileChooser(); 
		
		// Only .ser files are preselected; the user can still switch to all files.
		FileNameExtensionFilter filter = new FileNameExtensionFilter (
                "Territorium-SER-Dateien", "ser");
		
		chooser.setFileFilter(filter);


	}
	
	/**
	 In diesem Dialog ist es moeglich einen Dateinamen einzugeben.
	 Wenn spaeter auf "Speichern" geklickt wird, wird dann das 
	 Territorium in der Datei mit dem ausgewaehlten Namen
	 serialisiert.
	 
	 @param e Event, das festhaelt, welche Aktion wodurch ausgeloest wurde.
	 */
	
	public void actionPerformed(ActionEvent e) 
	{
		// The chosen name is used as typed; no .ser extension is added to it.
		int returnVal = chooser.showSaveDialog(null);
		
		// If the user cancels, nothing is written.
		if(returnVal == JFileChooser.APPROVE_OPTION) 
		{
			String filename = chooser.getSelectedFile().getAbsolutePath();
			
			TerritoryManager.getTerritoryManager().getTerritorium().serialize(filename);
		}
	}
}
