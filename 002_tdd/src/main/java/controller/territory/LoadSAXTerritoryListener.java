package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
* Listener, der einen Dateiauswahl-Dialog oeffnet und das Territorium mit dessen Hilfe aus einer XML-Datei ueber SAX laedt.
*/

public class LoadSAXTerritoryListener implements ActionListener
{
	/**
	* Dieses Objekt stellt einen Dateiauswahl-Dialog dar.
	*/

	private JFileChooser chooser;

	/**
	* Konstruktor der Klasse.
	*/

	public LoadSAXTerritoryListener()
	{
		// One chooser per listener, so the dialog reopens in the directory used last time.
		chooser = new JFileChooser();

		// Only .xml files are preselected; other files can still be chosen.
		FileNameExtensionFilter filter = new FileNameExtensionFilter(
				"Territorium-XML-Dateien", "xml");
		chooser.setFileFilter(filter);
	}

	/**
	* In diesem Dialog ist es moeglich einen Dateinamen auszuwaehlen.
	* Nach betaetigen von "Oeffnen" wird dann das Territorium aus de Datei
	* mit dem ausgewaehlen Namen ueber SAX geparsed.
	*
	* @param e Event, das angibt welche Aktion ausgefuehrt wurde und womit.
	*/

	public void actionPerformed(ActionEvent e)
	{
		// A null parent centres the dialog on the screen.
		int returnVal = chooser.showOpenDialog(null);

		// If the user cancels, nothing is parsed and the territory is unchanged.
		if(returnVal == JFileChooser.APPROVE_OPTION)
		{
			String filename = chooser.getSelectedFile().getAbsolutePath();

			TerritoryManager.getTerritoryManager().getTerritorium().loadSAX(filename);
		}
	}
}
