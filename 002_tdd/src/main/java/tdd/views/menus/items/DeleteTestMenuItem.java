/*
 * Delete entry for a single test; a click goes to DeleteTestActionAdapter together with the suite
 * controller and that test.
 */
package tdd.views.menus.items;

import javax.swing.JMenuItem;

import tdd.adapters.DeleteTestActionAdapter;
import tdd.controllers.TestsuiteController;
import tdd.models.Test;

public class DeleteTestMenuItem extends JMenuItem {
	private static final long serialVersionUID = -5780538511271927362L;

	public DeleteTestMenuItem(TestsuiteController testsuiteController, Test test) {
		super("Löschen");
		addActionListener(new DeleteTestActionAdapter(testsuiteController, test));
	}
}
