package veldaren.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree that an expandable tree model shows as rows: its value and its children, in
 * their order. A leaf has no children list.
 */
public class RowTreeNode {

	private final Object value;
	private List<RowTreeNode> children;

	public RowTreeNode(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	/** The children, or null for a leaf. */
	public List<RowTreeNode> getChildren() {
		return children;
	}

	public void addChild(RowTreeNode child) {
		if (children == null) {
			children = new ArrayList<RowTreeNode>();
		}
		children.add(child);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
