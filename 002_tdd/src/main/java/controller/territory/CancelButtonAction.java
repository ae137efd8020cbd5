package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
* Action fuer einen Button im Groessen-Dialog. Schliesst den Dialog ohne Ergebnis.
*/

class CancelButtonAction implements ActionListener 
{
	/**
	Instanzvariable, die auf den Groessen-Dialog verweist.
	*/

	JDialog dialog;

	/**
	Konstruktor der Klasse.

	@param d der Groessen-Dialog.
	*/

	CancelButtonAction(JDialog d)
	{
		dialog= d;
	}

	/**
	Der Dialog wird geschlossen, ohne dass das Territorium veraendert wird.

	@param e Klasse, die F-Ereignisse bescheibt.
	*/

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// Disposing closes the dialog without touching the territory, so its size stays as it was
		// before the dialog opened.
		dialog.dispose();
	}
}
