package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
* Listener, der einen Dateiauswahl-Dialog oeffnet und das Territorium mit dessen Hilfe aus einer XML-Datei ueber StAX (Iterator) laedt.
*/

public class LoadStAXIteratorTerritoryListener implements ActionListener
{
	/**
	* Dieses Objekt stellt einen Dateiauswahl-Dialog dar.
	*/

	private JFileChooser chooser;

	/**
	* Konstruktor der Klasse.
	*/

	public LoadStAXIteratorTerritoryListener()
	{
		// The chooser is kept in a field, so it remembers the last directory between openings.
		chooser = new JFileChooser();

		// Only .xml files are preselected; the user can still switch to all files.
		FileNameExtensionFilter filter = new FileNameExtensionFilter(
				"Territorium-XML-Dateien", "xml");
		chooser.setFileFilter(filter);
	}

	/**
	* In diesem Dialog ist es moeglich einen Dateinamen auszuwaehlen.
	* Nach betaetigen von "Oeffnen" wird dann das Territorium aus de Datei
	* mit dem ausgewaehlen Namen ueber StAX geparsed.
	*
	* @param e Event, das angibt welche Aktion ausgefuehrt wurde und womit.
	*/

	public void actionPerformed(ActionEvent e)
	{
		// A null parent centres the dialog on the screen.
		int returnVal = chooser.showOpenDialog(null);

		// Cancel or error leaves the territory untouched.
		if(returnVal == JFileChooser.APPROVE_OPTION)
		{
			String filename = chooser.getSelectedFile().getAbsolutePath();

			TerritoryManager.getTerritoryManager().getTerritorium().loadStAXIterator(filename);
		}
	}
}
