/*
 * Leaf tree node for one test that keeps the testsuite controller, test runner and test it was
 * built with, and on a popup request shows a test context menu built from them at the given tree
 * coordinates.
 */
package tdd.views;

import javax.swing.JTree;

import tdd.controllers.TestRunner;
import tdd.controllers.TestsuiteController;
import tdd.models.Test;
import tdd.views.menus.TestPopupMenu;

/**
 * Tree node for a single test. It is always a leaf; its testsuite node adds and removes it.
 */
public class TestTreeNode extends AbstractTestsuitePopupTreeNode {
	
	private TestsuiteController testsuiteController;
	private TestRunner testRunner;
	private Test test;
	
	public TestTreeNode(TestsuiteTreeModel testsuiteTreeModel, AbstractTestsuiteTreeNode parent, TestsuiteController testsuiteController, TestRunner testRunner, Test test) {
		super(testsuiteTreeModel, parent, test);
		
		this.testsuiteController=testsuiteController;
		this.testRunner=testRunner;
		this.test=test;
	}
	
	public TestsuiteController getTestsuiteController() {
		return testsuiteController;
	}
	
	public TestRunner getTestRunner() {
		return testRunner;
	}
	
	public Test getTest() {
		return test;
	}
	
	@Override
	public void handlePopup(JTree tree, int x, int y) {
		// A new menu is built on every popup request, and nothing is kept between clicks.
		new TestPopupMenu(getTestsuiteController(), getTestRunner(), getTest()).show(tree, x, y);
	}
}
