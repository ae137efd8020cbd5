/*
 * Builds the context menu for one test, with run, show and delete entries in that order, each
 * bound to the same test object.
 */
package tdd.views.menus;

import javax.swing.JPopupMenu;

import tdd.controllers.TestRunner;
import tdd.controllers.TestsuiteController;
import tdd.models.Test;
import tdd.views.menus.items.DeleteTestMenuItem;
import tdd.views.menus.items.RunTestMenuItem;
import tdd.views.menus.items.ShowTestMenuItem;

public class TestPopupMenu extends JPopupMenu {
	
	private static final long serialVersionUID = -3090909373983907580L;

	/**
	 * Only the run entry needs the runner; show and delete act through the suite controller.
	 */
	public TestPopupMenu(TestsuiteController testsuiteController, TestRunner testRunner, Test test) {
		add(new RunTestMenuItem(testRunner, test));
		add(new ShowTestMenuItem(testsuiteController, test));
		add(new DeleteTestMenuItem(testsuiteController, test));
	}

}
