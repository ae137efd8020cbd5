package tdd.views;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import tdd.controllers.TestRunner;
import tdd.controllers.TestsuiteController;
import tdd.models.Testsuite;
import tdd.models.TestsuiteContainer;

import util.Observer;

/**
 * Tree model over the testsuite held by the container. A new testsuite in the container gets a new
 * root node; the nodes report their own changes through inserted and removed.
 */
public class TestsuiteTreeModel implements TreeModel {
	
	private TestsuiteContainer testsuiteContainer;
	private TestsuiteController testsuiteController;
	private TestRunner testRunner;
	
	private TestsuiteTreeNode root;
	private List<TreeModelListener> treeModelListeners=new ArrayList<>();
	
	public TestsuiteTreeModel(TestsuiteContainer testsuiteContainer, TestsuiteController testsuiteController, TestRunner testRunner) {
		this.testsuiteContainer=testsuiteContainer;
		this.testsuiteController=testsuiteController;
		this.testRunner=testRunner;
		
		this.testsuiteContainer.addObserver(testsuiteContainerObserver);
		
		updateRoot();
	}
	
	/**
	 * The new root builds its whole subtree in its constructor. Its insert events come before it is
	 * the root and are dropped, so the tree hears only the one structure change.
	 */
	private void updateRoot() {
		Testsuite testsuite=testsuiteContainer.getTestsuite();
		root=null;
		if (testsuite!=null)
			root=new TestsuiteTreeNode(this, null, testsuiteController, testRunner, testsuite);
		
		TreeModelEvent event=new TreeModelEvent(this, root==null ? null : new TreePath(root));
		for (TreeModelListener listener : treeModelListeners.toArray(new TreeModelListener[0]))
			listener.treeStructureChanged(event);
	}
	
	/**
	 * Called by a node after it added children. Nodes of an old or unfinished tree are ignored.
	 */
	public void inserted(AbstractTestsuiteTreeNode[] path, int[] indices, AbstractTestsuiteTreeNode[] children) {
		if (root==null || path[0]!=root)
			return;
		
		TreeModelEvent event=new TreeModelEvent(this, path, indices, children);
		for (TreeModelListener listener : treeModelListeners.toArray(new TreeModelListener[0]))
			listener.treeNodesInserted(event);
	}
	
	/**
	 * Called by a node after it removed children. Nodes of an old or unfinished tree are ignored.
	 */
	public void removed(AbstractTestsuiteTreeNode[] path, int[] indices, AbstractTestsuiteTreeNode[] children) {
		if (root==null || path[0]!=root)
			return;
		
		TreeModelEvent event=new TreeModelEvent(this, path, indices, children);
		for (TreeModelListener listener : treeModelListeners.toArray(new TreeModelListener[0]))
			listener.treeNodesRemoved(event);
	}
	
	@Override
	public Object getRoot() {
		return root;
	}

	@Override
	public Object getChild(Object parent, int index) {
		return ((AbstractTestsuiteTreeNode) parent).get(index);
	}

	@Override
	public int getChildCount(Object parent) {
		return ((AbstractTestsuiteTreeNode) parent).getNumberOfChilds();
	}

	/**
	 * Only tests are leaves, so an empty testsuite is still shown as a folder.
	 */
	@Override
	public boolean isLeaf(Object node) {
		return !(node instanceof TestsuiteTreeNode);
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
		// The tree is not editable.
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		if (parent==null || child==null)
			return -1;
		return ((AbstractTestsuiteTreeNode) parent).getIndexOfChild((AbstractTestsuiteTreeNode) child);
	}

	@Override
	public void addTreeModelListener(TreeModelListener l) {
		treeModelListeners.add(l);
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {
		treeModelListeners.remove(l);
	}
	
	private final Observer testsuiteContainerObserver=new Observer() {
		@Override
		public void update() {
			updateRoot();
		}
	};
}
