/*
 * Show entry for one test; a click is handled by ShowTestActionAdapter with the suite controller
 * and the test bound at construction.
 */
package tdd.views.menus.items;

import javax.swing.JMenuItem;

import tdd.adapters.ShowTestActionAdapter;
import tdd.controllers.TestsuiteController;
import tdd.models.Test;

public class ShowTestMenuItem extends JMenuItem {
	private static final long serialVersionUID = -1025156447160386585L;

	public ShowTestMenuItem(TestsuiteController testsuiteController, Test test) {
		super("Anzeigen");
		addActionListener(new ShowTestActionAdapter(testsuiteController, test));
	}
}
