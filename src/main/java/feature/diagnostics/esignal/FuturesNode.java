package feature.diagnostics.esignal;

import feature.diagnostics.SimpleNode;

import java.util.Map;

import javax.swing.tree.TreeNode;

/**
 * One futures symbol and the contract months configured for it.
 */
class FuturesNode extends SimpleNode {
    final FuturesGroup group;
    private final String symbol;
    private final Object months;

    FuturesNode(FuturesGroup group, TreeNode parentNode, String symbol, Map symbolMonthMap) {
        super(parentNode);
        this.group = group;
        this.symbol = symbol;
        this.months = symbolMonthMap.get(symbol);
    }

    @Override
    public String toString() {
        return symbol + ": " + months;
    }
}
