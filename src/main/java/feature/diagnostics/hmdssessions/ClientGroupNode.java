package feature.diagnostics.hmdssessions;

import feature.diagnostics.CollectionNode;
import feature.diagnostics.TextNode;

import javax.swing.tree.TreeNode;

/**
 * A named group of the clients of a cache entry ("waiting", "served").
 */
class ClientGroupNode extends CollectionNode<TextNode> {

	private final String label;

	ClientGroupNode(TreeNode parent, String label) {
		
		super(parent);
		
		this.label = label;
	}

	@Override
	public String toString() {
		
		return label;
	}
}
