package feature.diagnostics.hmdssessions;

import feature.diagnostics.SimpleNode;

import javax.swing.tree.TreeNode;

/**
 * One HMDS session, shown by its host.
 */
class HmdsSessionNode extends SimpleNode {

	private final String host;

	HmdsSessionNode(TreeNode parent, String host) {
		
		super(parent);
		
		this.host = host;
	}

	@Override
	public String toString() {
		
		return host;
	}
}
