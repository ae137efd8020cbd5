/*
 * Run entry for a whole testsuite; it uses the same label as the single-test run entry and passes
 * the click to RunTestsuiteActionAdapter.
 */
package tdd.views.menus.items;

import javax.swing.JMenuItem;

import tdd.adapters.RunTestsuiteActionAdapter;
import tdd.controllers.TestRunner;
import tdd.models.Testsuite;

public class RunTestsuiteMenuItem extends JMenuItem {
	private static final long serialVersionUID = 7759776934232270731L;

	public RunTestsuiteMenuItem(TestRunner testRunner, Testsuite testsuite) {
		super("Ausführen");
		addActionListener(new RunTestsuiteActionAdapter(testRunner, testsuite));
	}
}
