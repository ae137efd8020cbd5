package controller.territory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
* Listener, der den Dialog zum Aendern der Territoriumsgroesse oeffnet.
*/

public class ChangeSizeListener implements ActionListener 
{
	/**
	Menuepunkt zum Aendern der Groesse; sein Text ist der Titel des Dialogs.
	*/

	private JMenuItem item;

	/**
	Territoriumsmenue; sein Fenster ist der Besitzer des Dialogs.
	*/

	private JMenu menu;

	/**
	Konstruktor der Klasse.

	@param item Menuepunkt zum Aendern der Groesse.
	@param menu Territoriumsmenue.
	*/

	public ChangeSizeListener(JMenuItem item, JMenu menu)
	{
		this.item = item;
		this.menu = menu;
	}

	/**
	Oeffnet den modalen Groessen-Dialog fuer das Territorium.

	@param e Klasse, die ActionEvents beschreibt.
	*/

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		new SizeDialog(SwingUtilities.getWindowAncestor(menu), item.getText(),
				TerritoryManager.getTerritoryManager().getTerritorium()).setVisible(true);
	}
}
