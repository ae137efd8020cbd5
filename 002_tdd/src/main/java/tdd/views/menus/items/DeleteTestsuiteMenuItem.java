/*
 * Delete entry for a whole testsuite; it shares its label with the test delete entry, and a click
 * goes to DeleteTestsuiteActionAdapter with the controller and the suite.
 */
package tdd.views.menus.items;

import javax.swing.JMenuItem;

import tdd.adapters.DeleteTestsuiteActionAdapter;
import tdd.controllers.TestsuiteController;
import tdd.models.Testsuite;

public class DeleteTestsuiteMenuItem extends JMenuItem {
	private static final long serialVersionUID = -5780538511271927362L;

	public DeleteTestsuiteMenuItem(TestsuiteController testsuiteController, Testsuite testsuite) {
		super("Löschen");
		addActionListener(new DeleteTestsuiteActionAdapter(testsuiteController, testsuite));
	}
}
