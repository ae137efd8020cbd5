/*
 * Menu entry for the Anwender-Test kind; its only behaviour is the CreateCustomTestActionAdapter
 * it registers, which receives the suite controller and the testsuite given here.
 */
package tdd.views.menus.items;

import javax.swing.JMenuItem;

import tdd.adapters.CreateCustomTestActionAdapter;
import tdd.controllers.TestsuiteController;
import tdd.models.Testsuite;

public class CreateCustomTestMenuItem extends JMenuItem {
	private static final long serialVersionUID = 7612945549481371739L;

	public CreateCustomTestMenuItem(TestsuiteController testsuiteController, Testsuite testsuite) {
		super("Anwender-Test");
		addActionListener(new CreateCustomTestActionAdapter(testsuiteController, testsuite));
	}
}
