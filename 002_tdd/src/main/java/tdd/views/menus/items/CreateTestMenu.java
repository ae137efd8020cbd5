/*
 * Submenu that groups the four test-creation entries (sequence, checkpoint, final territory,
 * custom). All four share the same suite controller and target testsuite.
 */
package tdd.views.menus.items;

import javax.swing.JMenu;

import tdd.controllers.TestsuiteController;
import tdd.models.Testsuite;

public class CreateTestMenu extends JMenu {
	private static final long serialVersionUID = -6407719643740610428L;

	public CreateTestMenu(TestsuiteController testsuiteController, Testsuite testsuite) {
		super("Neuen Test");
		// The add order here is the order the entries appear on screen; each entry builds its own
		// adapter.
		add(new CreateTerritorySequenceTestMenuItem(testsuiteController, testsuite));
		add(new CreateTerritoryCheckpointTestMenuItem(testsuiteController, testsuite));
		add(new CreateFinalStateTestMenuItem(testsuiteController, testsuite));
		add(new CreateCustomTestMenuItem(testsuiteController, testsuite));
	}
}
