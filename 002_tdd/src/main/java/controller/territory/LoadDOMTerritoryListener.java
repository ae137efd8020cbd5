package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
* Listener, der einen Dateiauswahl-Dialog oeffnet und das Territorium mit dessen Hilfe aus einer XML-Datei ueber DOM laedt.
*/

public class LoadDOMTerritoryListener implements ActionListener
{
	/**
	* Dieses Objekt stellt einen Dateiauswahl-Dialog dar.
	*/

	private JFileChooser chooser;

	/**
	* Konstruktor der Klasse.
	*/

	public LoadDOMTerritoryListener()
	{
		// The chooser is reused, so it keeps the last directory between openings.
		chooser = new JFileChooser();

		// Only .xml files are preselected; the user can still choose all files.
		FileNameExtensionFilter filter = new FileNameExtensionFilter(
				"Territorium-XML-Dateien", "xml");
		chooser.setFileFilter(filter);
	}

	/**
	* In diesem Dialog ist es moeglich einen Dateinamen auszuwaehlen.
	* Nach betaetigen von "Oeffnen" wird dann das Territorium aus de Datei
	* mit dem ausgewaehlen Namen ueber DOM geparsed.
	*
	* @param e Event, das angibt welche Aktion ausgefuehrt wurde und womit.
	*/

	public void actionPerformed(ActionEvent e)
	{
		// A null parent centres the dialog on the screen.
		int returnVal = chooser.showOpenDialog(null);

		// On cancel or error nothing is loaded and the territory stays as it is.
		if(returnVal == JFileChooser.APPROVE_OPTION)
		{
			String filename = chooser.getSelectedFile().getAbsolutePath();

			TerritoryManager.getTerritoryManager().getTerritorium().loadDOM(filename);
		}
	}
}
