package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Listener, der einen Dateiauswahl-Dialog oeffnet und mit dessen Hilfe das Territorium ueber StAX in eine XML-Datei schreibt.
 */

public class SaveXMLTerritoryListener implements ActionListener 
{

	/**
	 Dieses Objekt stellt einen Dateiauswahl-Dialog dar.
	 */
	
	private JFileChooser chooser;
	
	/**
	 Konstruktor der Klasse.
	 */
	
	public SaveXMLTerritoryListener()
	{
		// One chooser per listener, so the dialog reopens in the directory used last time.
		chooser = new JFileChooser(); 
		
		// Only .xml files are preselected, like in the XML load listeners.
		FileNameExtensionFilter filter = new FileNameExtensionFilter (
                "Territorium-XML-Dateien", "xml");
		
		chooser.setFileFilter(filter);
	}
	
	/**
	 In diesem Dialog ist es moeglich einen Dateinamen einzugeben.
	 Wenn spaeter auf "Speichern" geklickt wird, wird dann das 
	 Territorium in der Datei mit dem ausgewaehlten Namen
	 als XML gespeichert.
	 
	 @param e Event, das festhaelt, welche Aktion wodurch ausgeloest wurde.
	 */
	
	public void actionPerformed(ActionEvent e) 
	{
		// The chosen name is used as typed; no .xml extension is added to it.
		int returnVal = chooser.showSaveDialog(null);
		
		if(returnVal == JFileChooser.APPROVE_OPTION) 
		{
			String filename = chooser.getSelectedFile().getAbsolutePath();
			
			TerritoryManager.getTerritoryManager().getTerritorium().save(filename);
		}
	}
}
