package veldaren.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree that an expandable tree model shows as rows: its value and its children, in
 * their order. A leaf has no children list.
 */
public class TreeNode2 {

	private final Object value;
	private List<TreeNode2> children;

	public TreeNode2(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	/** The children, or null for a leaf. */
	public List<TreeNode2> getChildren() {
		return children;
	}

	public void addChild(TreeNode2 child) {
		if (children == null) {
			children = new ArrayList<TreeNode2>();
		}
		children.add(child);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
