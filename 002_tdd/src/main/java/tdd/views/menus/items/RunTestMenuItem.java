/*
 * Run entry for one test; a click is handled by RunTestActionAdapter, which holds the runner and
 * the test bound here.
 */
package tdd.views.menus.items;

import javax.swing.JMenuItem;

import tdd.adapters.RunTestActionAdapter;
import tdd.controllers.TestRunner;
import tdd.models.Test;

public class RunTestMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4483323421804150145L;

	public RunTestMenuItem(TestRunner testRunner, Test test) {
		super("Ausführen");
		addActionListener(new RunTestActionAdapter(testRunner, test));
	}
}
