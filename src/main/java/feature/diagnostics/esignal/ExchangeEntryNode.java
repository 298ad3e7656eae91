package feature.diagnostics.esignal;

import feature.diagnostics.SimpleNode;

import javax.swing.tree.TreeNode;

/**
 * One security type of an exchange and the exchange's name for it.
 */
class ExchangeEntryNode extends SimpleNode {
    final ExchangeGroup group;
    private final String name;

    ExchangeEntryNode(ExchangeGroup group, TreeNode parentNode, String name) {
        super(parentNode);
        this.group = group;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
