package feature.diagnostics.esignal;

import feature.diagnostics.SimpleNode;

import java.util.Map;

import javax.swing.tree.TreeNode;

/**
 * One index symbol and the feed symbol it maps to.
 */
class IndexNode extends SimpleNode {
    final IndexesGroup group;
    private final String symbol;
    private final String feedSymbol;

    IndexNode(IndexesGroup group, TreeNode parentNode, String symbol, Map<String, String> indexMap) {
        super(parentNode);
        this.group = group;
        this.symbol = symbol;
        this.feedSymbol = indexMap.get(symbol);
    }

    @Override
    public String toString() {
        return symbol + " = " + feedSymbol;
    }
}
