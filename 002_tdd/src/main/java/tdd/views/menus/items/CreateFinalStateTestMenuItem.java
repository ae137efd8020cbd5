/*
 * Menu entry for the End-Territorium-Test kind; a click fires CreateFinalStateTestActionAdapter,
 * which is built once from the suite controller and the testsuite passed in.
 */
package tdd.views.menus.items;

import javax.swing.JMenuItem;

import tdd.adapters.CreateFinalStateTestActionAdapter;
import tdd.controllers.TestsuiteController;
import tdd.models.Testsuite;

public class CreateFinalStateTestMenuItem extends JMenuItem {
	private static final long serialVersionUID = 7612945549481371739L;

	public CreateFinalStateTestMenuItem(TestsuiteController testsuiteController, Testsuite testsuite) {
		super("End-Territorium-Test");
		addActionListener(new CreateFinalStateTestActionAdapter(testsuiteController, testsuite));
	}
}
