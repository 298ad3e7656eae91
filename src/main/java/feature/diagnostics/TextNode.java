package feature.diagnostics;

import javax.swing.tree.TreeNode;

/**
 * Leaf that shows a fixed text.
 */
public class TextNode extends SimpleNode {

    private final String text;

    public TextNode(TreeNode parent, String text) {
        super(parent);
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
