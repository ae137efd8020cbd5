/*
 * Menu entry for the Territorium-Folge-Test kind; a click fires
 * CreateTerritorySequenceTestActionAdapter, which is built once from the suite controller and the
 * testsuite passed in.
 */
package tdd.views.menus.items;

import javax.swing.JMenuItem;

import tdd.adapters.CreateTerritorySequenceTestActionAdapter;
import tdd.controllers.TestsuiteController;
import tdd.models.Testsuite;

public class CreateTerritorySequenceTestMenuItem extends JMenuItem {
	private static final long serialVersionUID = 7612945549481371739L;

	public CreateTerritorySequenceTestMenuItem(TestsuiteController testsuiteController, Testsuite testsuite) {
		super("Territorium-Folge-Test");
		addActionListener(new CreateTerritorySequenceTestActionAdapter(testsuiteController, testsuite));
	}
}
