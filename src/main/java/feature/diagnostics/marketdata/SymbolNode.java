package feature.diagnostics.marketdata;

import feature.diagnostics.TextNode;

import javax.swing.tree.TreeNode;

/**
 * One symbol of a market data decision list.
 */
class SymbolNode extends TextNode {

	SymbolNode(TreeNode parent, String symbol) {
		
		super(parent, symbol);
	}
}
