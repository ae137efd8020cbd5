package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Action fuer einen Button im Groessen-Dialog. Das Territorium wird mit der Groesse veraendert.
*/

class OKButtonAction implements ActionListener 
{
	/**
	Der Groessen-Dialog.
	*/

	SizeDialog dialog;

	/**
	Konstruktor.

	@param d der Groessen-Dialog.
	*/

	OKButtonAction(SizeDialog d)
	{
		dialog= d;
	}

	/**
	Das Territorium wird entsprechend dem Wert in Zeilen/Spalten Textfeld veraendert.

	@param e Event, das bescheibt, welche Aktion ausgefuert wurde und wodurch.
	*/

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		int cols, rows, oldRows, oldCols;

		try 
		{
			// Non-numeric or empty text throws NumberFormatException; it is caught below, and the
			// dialog then stays open with the territory unchanged.
			cols = new Integer(dialog.cols.getText()).intValue();
			rows = new Integer(dialog.rows.getText()).intValue();

			// Minimalgroesse 1x1
			if (cols < 1)
				cols = 1;
			if (rows < 1)
				rows = 1;

			// bisherige Groesse des Territoriums speichern

			oldRows = dialog.territorium.getNoOfRows();
			oldCols = dialog.territorium.getNoOfCols();

			// Groesse des Territoriums veraendern

			try 
			{
				// If resizing fails with any Throwable, the old dimensions are restored.
				dialog.territorium.setSize(rows, cols);
			} 
			catch (Throwable th) 
			{
				dialog.territorium.setSize(oldRows, oldCols);
			}

			// This is reached after a failed resize too, so the dialog closes either way.
			dialog.dispose();
		} 
		catch (NumberFormatException e1) {}
	} 
}
