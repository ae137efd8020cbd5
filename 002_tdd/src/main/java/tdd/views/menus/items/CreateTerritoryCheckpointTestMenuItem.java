/*
 * Menu entry for the Territorium-Checkpoint-Test kind; a click fires
 * CreateTerritoryCheckpointTestActionAdapter, which is built once here from the suite controller
 * and the testsuite passed in.
 */
package tdd.views.menus.items;

import javax.swing.JMenuItem;

import tdd.adapters.CreateTerritoryCheckpointTestActionAdapter;
import tdd.controllers.TestsuiteController;
import tdd.models.Testsuite;

public class CreateTerritoryCheckpointTestMenuItem extends JMenuItem {
	private static final long serialVersionUID = 7612945549481371739L;

	public CreateTerritoryCheckpointTestMenuItem(TestsuiteController testsuiteController, Testsuite testsuite) {
		super("Territorium-Checkpoint-Test");
		addActionListener(new CreateTerritoryCheckpointTestActionAdapter(testsuiteController, testsuite));
	}
}
