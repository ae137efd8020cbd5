package tdd.views.menus;

import javax.swing.JPopupMenu;

import tdd.controllers.TestRunner;
import tdd.controllers.TestsuiteController;
import tdd.models.Testsuite;
import tdd.views.menus.items.CreateTestMenu;
import tdd.views.menus.items.CreateTestsuiteMenuItem;
import tdd.views.menus.items.DeleteTestsuiteMenuItem;
import tdd.views.menus.items.RunTestsuiteMenuItem;

public class TestsuitePopupMenu extends JPopupMenu {

	private static final long serialVersionUID = 4406213307766127313L;

	/**
	 * Context menu for a testsuite. Items appear in the order run, new test, new testsuite, delete,
	 * and all act on the same testsuite.
	 */
	public TestsuitePopupMenu(TestsuiteController testsuiteController, TestRunner testRunner, Testsuite testsuite) {
		add(new RunTestsuiteMenuItem(testRunner, testsuite));
		add(new CreateTestMenu(testsuiteController, testsuite));
		add(new CreateTestsuiteMenuItem(testsuiteController, testsuite));
		add(new DeleteTestsuiteMenuItem(testsuiteController, testsuite));
	}

}
