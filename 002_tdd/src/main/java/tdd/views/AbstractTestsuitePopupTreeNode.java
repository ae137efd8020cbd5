/*
 * Tree node that can show a context menu, with subclasses handling a popup request at tree
 * coordinates x and y.
 */
package tdd.views;

import javax.swing.JTree;

public abstract class AbstractTestsuitePopupTreeNode extends AbstractTestsuiteTreeNode {

	public AbstractTestsuitePopupTreeNode(TestsuiteTreeModel testsuiteTreeModel,
			AbstractTestsuiteTreeNode parent, Object value) {
		super(testsuiteTreeModel, parent, value);
	}

	public abstract void handlePopup(JTree tree, int x, int y);
}
