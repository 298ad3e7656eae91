/*
 * Builds the node for one contract validator: a label naming the group and the state of its book
 * model, one ContractRowNode per contract with an active quote, and, for multi-book models, one
 * TwsPriceNode per price book of the first active contract. Its behavior depends on
 * ContractsNode.getDefaultLimit(), which is 0 while the shared limit is non-zero.
 */
package feature.diagnostics.olympiad;

import feature.diagnostics.CollectionNode;
import feature.diagnostics.SimpleNode;

import java.util.List;

import javax.swing.tree.TreeNode;

import jclient.ContractValidator;
import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import trader.olympiad.MultiBookModel;
import trader.olympiad.PriceBook;

public class ContractGroupNode extends CollectionNode<SimpleNode> {
    private final String label;

    protected ContractGroupNode(TreeNode parent, ContractValidator cv) {
        super(parent);

        int f = ContractsNode.getDefaultLimit();
        
        StringBuilder description = new StringBuilder(50);
        
        Instrument2 model = cv.getPrimaryContract();
        
        // With a default limit of 0, the label uses the primary contract's symbol and display
        // name, or the validator name when there is no primary contract, followed by the book
        // model state, e.g. "ABC Alpha Corp (ENABLED)".
        if (f == 0) {
            if (model == null) {
                 description.append(cv.getName());
            } else {
                 description.append(model.getSymbol()).append(" ").append( model.getDisplayName( true));
            }
        }
        
        if (f != 0) {
             description.append(cv.getName());
        }
        
        description.append(f != 0 ? " (" : ( " (" + (cv.getBookModel().isEnabled() ? "ENABLED" : "DISABLED")));
        description.append(")");
        this.label = description.toString();
        List contracts = cv.getContracts();
        Instrument2 firstContract = null;

        // Rows are added directly to children; only contracts whose AS_IS quote is active get a
        // row, and the first of them is kept to supply the price books below.
        for (int i = 0; i < contracts.size(); ++i) {
            Instrument2 contract = (Instrument2) contracts.get(i);

            if (f != 0) break;

            boolean isEnabled = contract.getMarketData().getQuote( KeepAlivePreference.AS_IS).isActive();

            if (f == 0) {
                if (isEnabled) {

                    if (firstContract == null) {
                        firstContract = contract;
                    }

                    children.add( new ContractRowNode(this, contract));
                }
            }
        }

        // Price book nodes are added only when at least one active contract exists; a
        // MultiBookModel with two books adds two TwsPriceNodes after the rows.
        if (firstContract != null) {
            if (f != 0 || cv.getBookModel() instanceof MultiBookModel) {
                MultiBookModel omx = (MultiBookModel)cv.getBookModel();

                for (PriceBook p : omx.getBooks().values()) {
                	children.add(new TwsPriceNode(this, firstContract, p));
                	
                    if (f != 0) return;
                }
            }
        }

        childrenChanged();
    }

    @Override
    public String toString() {
        return this.label;
    }
}
