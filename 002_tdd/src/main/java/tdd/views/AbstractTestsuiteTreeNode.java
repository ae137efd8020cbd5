/*
 * Base node for a tree view over suites, wrapping a model value, its parent node and the owning
 * tree model. Child changes go through add and remove, which update the child list and then report
 * the change to the tree model. Each report carries this node's root-first path and the affected
 * index, so views stay in step.
 */
package tdd.views;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class AbstractTestsuiteTreeNode {
	private Object value;
	private AbstractTestsuiteTreeNode parent;
	private TestsuiteTreeModel testsuiteTreeModel;
	private List<AbstractTestsuiteTreeNode> childs = new ArrayList<>();

	public AbstractTestsuiteTreeNode(TestsuiteTreeModel testsuiteTreeModel,
			AbstractTestsuiteTreeNode parent, Object value) {
		this.testsuiteTreeModel = testsuiteTreeModel;
		this.parent = parent;
		this.value = value;
	}

	public TestsuiteTreeModel getTestsuiteTreeModel() {
		return testsuiteTreeModel;
	}

	public Object getValue() {
		return value;
	}

	public AbstractTestsuiteTreeNode getParent() {
		return parent;
	}

	protected void add(AbstractTestsuiteTreeNode child) {
		int index = childs.size();
		childs.add(child);
		// The index is read before adding, so it equals the new child's position at the end of the
		// list.
		getTestsuiteTreeModel().inserted(getPath(), new int[] {index}, new AbstractTestsuiteTreeNode[] {child});
	}

	protected void remove(AbstractTestsuiteTreeNode child) {
		// The index must be read before removal, because afterwards the child is gone and indexOf
		// would return -1.
		int index = getIndexOfChild(child);
		childs.remove(child);
		getTestsuiteTreeModel().removed(getPath(), new int[] {index}, new AbstractTestsuiteTreeNode[] {child});
	}

	/**
	 * Counts the ancestors, so a root node is level 0 and its children are level 1.
	 */
	public int getLevel() {
		int level = 0;

		AbstractTestsuiteTreeNode parent = getParent();
		while (parent != null) {
			level++;
			parent = parent.getParent();
		}
		return level;
	}

	public boolean isNodeChild(AbstractTestsuiteTreeNode node) {
		return childs.contains(node);
	}

	public AbstractTestsuiteTreeNode get(int index) {
		return childs.get(index);
	}

	public int getNumberOfChilds() {
		return childs.size();
	}

	public int getIndexOfChild(AbstractTestsuiteTreeNode child) {
		return childs.indexOf(child);
	}

	public boolean contains(AbstractTestsuiteTreeNode child) {
		return childs.contains(child);
	}

	/**
	 * Matches the wrapped values with equals, not the node objects.
	 */
	public boolean contains(Object childValue) {
		for (AbstractTestsuiteTreeNode node : childs) {
			if (Objects.equals(node.getValue(), childValue)) {
				return true;
			}
		}
		return false;
	}

	public AbstractTestsuiteTreeNode[] getChilds() {
		return childs.toArray(new AbstractTestsuiteTreeNode[childs.size()]);
	}

	/**
	 * Collects nodes from this one up to the root, then reverses them so the root comes first and
	 * this node last.
	 */
	public AbstractTestsuiteTreeNode[] getPath() {
		List<AbstractTestsuiteTreeNode> path = new ArrayList<>();
		AbstractTestsuiteTreeNode parent = this;
		while (parent != null) {
			path.add(parent);
			parent = parent.getParent();
		}
		Collections.reverse(path);

		return path.toArray(new AbstractTestsuiteTreeNode[path.size()]);
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
