package feature.diagnostics.deep;

import feature.diagnostics.SimpleNode;

import javax.swing.tree.TreeNode;

/**
 * One subscription entry, labelled "registry key-entry name".
 */
class SubscriptionKeyNode extends SimpleNode {
    final DeepMarketDataGroup group;
    private final String key;

    SubscriptionKeyNode(DeepMarketDataGroup group, TreeNode parentNode, String key) {
        super(parentNode);
        this.group = group;
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
