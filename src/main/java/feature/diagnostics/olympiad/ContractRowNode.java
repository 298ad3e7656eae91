/*
 * Summarizes one contract as a leaf that compares the bid and ask the client currently shows with
 * the farm quote it received. The text is computed once in the constructor, so it does not follow
 * later quote changes; a rebuild of the tree creates new nodes.
 */
package feature.diagnostics.olympiad;

import feature.diagnostics.SimpleNode;

import javax.swing.tree.TreeNode;

import jclient.Instrument2;
import jclient.record.FarmQuote;

import jmarketrules.MarketRules;

import jutils.Log;

public class ContractRowNode extends SimpleNode {
    private final String description;

    public ContractRowNode(TreeNode parent, Instrument2 contract) {
        super(parent);
        
        int f = ContractsNode.getDefaultLimit();

        FarmQuote d = contract.getMarketData().getFarmQuote();
        MarketRules rulesContract = contract.getMarketRules();

        // Farm prices that fail Log.isValidPrice appear as "?". With a default limit of 0, farm
        // sizes are formatted the same way, with "?" for invalid ones; otherwise only 1 or 0 is
        // formatted, marking whether the size was valid.
        String bidPrice = Log.isValidPrice(d.getBidPrice()) ? rulesContract.formatPrice( d.getBidPrice(), contract) : "?";
        String bidSize;
        if (f == 0) {
            bidSize = Log.isValidSize(d.getBidSize()) ? MarketRules.formatSize( d.getBidSize(), contract) : "?";
        } else {
            bidSize = MarketRules.formatSize( Log.isValidSize(d.getBidSize()) ? 1 : 0, contract);
        }

        String askPrice = Log.isValidPrice(d.getAskPrice()) ? rulesContract.formatPrice( d.getAskPrice(), contract) : "?";
        String askSize;
        if (f == 0) {
            askSize = Log.isValidSize(d.getAskSize()) ? MarketRules.formatSize( d.getAskSize(), contract) : "?";
        } else {
            askSize = MarketRules.formatSize( Log.isValidSize(d.getAskSize()) ? 1 : 0, contract);
        }

        String ba = contract.getPriceTexts().getAsk();
        String bas = Log.format( contract.getSizes().getAsk()).trim();
        String bb = contract.getPriceTexts().getBid();
        String bbs = Log.format( contract.getSizes().getBid()).trim();

        this.description = "ROW " + 
                contract.getId() +
                ": " + bbs + "@" + bb + " x " + bas + "@" + ba + "   -   FARM: " + bidSize + "@" + bidPrice + " x " + askSize + "@" + askPrice;
        
        if (f != 0) {
             Log.setInstances(new Log[4]);
        }
    }

    @Override
    public String toString() {
        return this.description;
    }
}
