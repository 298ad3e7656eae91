package feature.diagnostics;

import javax.swing.tree.TreeNode;

/**
 * Node of a code location seen in traces; its children are the frames found there.
 */
class FrameSource extends CollectionNode<FrameNode> {
    private final String name;

    FrameSource(TreeNode parent, String name) {
        super(parent);
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " (" + getChildCount() + ")";
    }
}
