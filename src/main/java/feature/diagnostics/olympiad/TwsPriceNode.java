/*
 * Summarizes one price book of a contract as a leaf: the book name, its side, the entry count, and
 * each entry's size, price and time. The text is built once in the constructor using the
 * contract's market rules; after that, the shared ContractsNode limit may be raised by one.
 */
package feature.diagnostics.olympiad;

import feature.diagnostics.SimpleNode;

import java.util.List;

import javax.swing.tree.TreeNode;

import jclient.Instrument2;

import jmarketrules.MarketRules;

import jutils.Log;

import trader.olympiad.BookSide;
import trader.olympiad.EntryKind;
import trader.olympiad.FlaggedPriceEntry;
import trader.olympiad.PriceBook;
import trader.olympiad.PriceEntry;

public class TwsPriceNode extends SimpleNode {
    private final String description;

    public TwsPriceNode(TreeNode parent, Instrument2 contract, PriceBook p) {
        super(parent);
        
        // Reads the raw limit, not the default limit; a limit of 0 leaves out the side and every
        // entry, so only the name and the count remain.
        int f = ContractsNode.getLimit();

        StringBuilder sb = new StringBuilder("TWS " + p.getName()).append(" ");

        if ( f != 0) {
            sb.append(p.getSide() == BookSide.ASK ? "ASK" : "BID");
        }
        
        MarketRules rulesContract = contract.getMarketRules();
        List l = p.getEntries();
        // The count is the full size of the entry list, even when entries are left out.
        sb.append( "(").append( l.size()).append("): ");
        
        for (int j = 0; j < l.size(); ++j) {
            PriceEntry tp = (PriceEntry)l.get(j);
            if (f == 0) break;
            
            String ma;
            String mk;
            
            if (Log.isValidPrice(tp.getPrice())) {
                MarketRules rules = rulesContract;
                ma = rules.formatPrice( tp.getPrice(), contract);
            } else {
                ma = "?";
            }

            if (!Log.isValidSize(tp.getSize())) {
                mk = "?";
            } else {
                int prc = tp.getSize();
                mk = MarketRules.formatSize( prc, contract);
            }

            if (j > 0) {
                sb.append(", ");
            }

            sb.append( mk + "@" + ma + " at " + tp.getTime());

            if (tp instanceof FlaggedPriceEntry) {
                sb.append( "[");
                sb.append( tp.getKind() == EntryKind.REGULAR ? "REG" : "DEL");
                sb.append( "]");
            }
        }

        this.description = sb.toString();
        
        // When Log instances are set, the shared limit is raised by one, e.g. from 28 to 29; a
        // non-zero limit keeps getDefaultLimit at 0 for nodes built later.
        if (Log.getInstances() != null) {
            f++;
            ContractsNode.setLimit( f);
        }
    }

    @Override
    public String toString() {
        return this.description;
    }
}
