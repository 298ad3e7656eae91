/*
 * Leaf tree node for one level-1 instrument, labelled "symbol@exchange: " followed by the
 * instrument's own string form. It keeps its symbol group apart from the TreeNode parent given to
 * the superclass.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.SimpleNode;

import javax.swing.tree.TreeNode;

import jclient.Instrument2;

/**
 * Level 1 item node.
 */
class Level1ItemNode extends SimpleNode {
    final Instrument2 item;
    final Level1SymbolGroup parent;

    Level1ItemNode(Level1SymbolGroup parent, TreeNode parentNode, Instrument2 item) {
        super(parentNode);

        this.parent = parent;
        this.item = item;
    }

    @Override
    public String toString() {
        return item.getSymbol() + "@" + item.getExchange() + ": " + item;
    }


}
