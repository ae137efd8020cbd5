/*
 * Menu entry for creating a testsuite; a CreateTestsuiteActionAdapter built from the controller
 * and the given testsuite handles the click.
 */
package tdd.views.menus.items;

import javax.swing.JMenuItem;

import tdd.adapters.CreateTestsuiteActionAdapter;
import tdd.controllers.TestsuiteController;
import tdd.models.Testsuite;

public class CreateTestsuiteMenuItem extends JMenuItem {
	private static final long serialVersionUID = -768238507541848471L;

	public CreateTestsuiteMenuItem(TestsuiteController testsuiteController, Testsuite testsuite) {
		super("Neue Testsuite");
		addActionListener(new CreateTestsuiteActionAdapter(testsuiteController, testsuite));
	}
}
