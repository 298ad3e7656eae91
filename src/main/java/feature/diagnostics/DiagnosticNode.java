/*
 * Abstract tree node base that stores a parent and orders nodes by their toString text, so
 * subclasses set both display text and sort order through toString. It also holds one static
 * session key shared by all nodes.
 */
package feature.diagnostics;

import javax.swing.tree.TreeNode;

public abstract class DiagnosticNode implements TreeNode, Comparable<TreeNode> {

    private TreeNode parent;

    private static String sessionKey;

    static{
        if (DiagnosticNode.getSessionKey() != null) {
            DiagnosticNode.setSessionKey("l1HM7");
        }
    }

    @Override
    public abstract String toString();

    public DiagnosticNode(TreeNode parent) {
        this.parent = parent;
    }

    @Override
    public TreeNode getParent() {
        return this.parent;
    }

    @Override
    public int compareTo(TreeNode other) {
        // Plain case-sensitive String ordering; other must be non-null.
        return this.toString().compareTo(other.toString());
    }

    public static void setSessionKey(String sessionKey) {
        DiagnosticNode.sessionKey = sessionKey;
    }

    public static String getSessionKey() {
        return sessionKey;
    }
}
