/*
 * Tree node for a Testsuite that mirrors the suite's sub-suites and tests as child nodes. On
 * construction and on each notification from the suite, updateStructure adds nodes for new members
 * and removes nodes whose value the suite no longer contains. handlePopup opens a
 * TestsuitePopupMenu for this suite.
 */
package tdd.views;

import javax.swing.JTree;

import tdd.controllers.TestRunner;
import tdd.controllers.TestsuiteController;
import tdd.models.Test;
import tdd.models.Testsuite;
import tdd.views.menus.TestsuitePopupMenu;

import util.Observer;

public class TestsuiteTreeNode extends AbstractTestsuitePopupTreeNode {
	
	private TestsuiteTreeModel testsuiteTreeModel;
	private TestsuiteController testsuiteController;
	private TestRunner testRunner;
	private Testsuite testsuite;
	
	public TestsuiteTreeNode(TestsuiteTreeModel testsuiteTreeModel, AbstractTestsuiteTreeNode parent, TestsuiteController testsuiteController, TestRunner testRunner, Testsuite testsuite) {
		super(testsuiteTreeModel, parent, testsuite);
		
		this.testsuiteTreeModel=testsuiteTreeModel;
		this.testsuiteController=testsuiteController;
		this.testRunner=testRunner;
		this.testsuite=testsuite;
		
		this.testsuite.addObserver(testsuiteObserver);
		
		updateStructure();
	}
	
	@Override
	public TestsuiteTreeModel getTestsuiteTreeModel() {
		return testsuiteTreeModel;
	}
	
	public TestsuiteController getTestsuiteController() {
		return testsuiteController;
	}
	
	public TestRunner getTestRunner() {
		return testRunner;
	}
	
	public Testsuite getTestsuite() {
		return testsuite;
	}
	
	@Override
	public void handlePopup(JTree tree, int x, int y) {
		new TestsuitePopupMenu(getTestsuiteController(), getTestRunner(), getTestsuite()).show(tree, x, y);
	}
	
	/**
	 * Each new TestsuiteTreeNode runs this in its own constructor, so adding one builds its whole
	 * subtree. The contains checks stop repeated calls from adding duplicates; sub-suites are
	 * added before tests.
	 */
	private void updateStructure() {
		for (Testsuite testsuite : getTestsuite().getTestsuites()) {
			if (!contains(testsuite))
				add(new TestsuiteTreeNode(getTestsuiteTreeModel(), this, getTestsuiteController(), getTestRunner(), testsuite));
		}
		
		for (Test test : getTestsuite().getTests()) {
			if (!contains(test))
				add(new TestTreeNode(getTestsuiteTreeModel(), this, getTestsuiteController(), getTestRunner(), test));
		}
		
		// Drops children whose value has been removed from the suite, for example after a test is
		// deleted.
		for (AbstractTestsuiteTreeNode node : getChilds()) {
			if (!getTestsuite().contains(node.getValue()))
				remove(node);
		}
		
	}
	
	private final Observer testsuiteObserver=new Observer() {
		@Override
		public void update() {
			updateStructure();
		}
	};
}
