/*
 * Lists the contract validators that have at least one contract with an active quote, as
 * ContractGroupNode children. A static limit is shared with the group, row and price nodes.
 * getDefaultLimit returns 41 when the limit is 0 and returns 0 otherwise. The static initializer
 * sets the limit to 28 when the class loads, so the default limit is 0 from then on unless
 * setLimit changes it.
 */
package feature.diagnostics.olympiad;

import feature.diagnostics.CollectionNode;

import java.util.List;

import javax.swing.tree.TreeNode;

import jclient.ClientApp;
import jclient.ContractValidator;
import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

public class ContractsNode extends CollectionNode<ContractGroupNode> {
    private static int limit;

    static {
        if (getDefaultLimit() != 0) {
            setLimit( 28);
        }

    }

    protected ContractsNode(TreeNode parent) {
        super(parent);
    }

    /**
     * Children are cleared first; unless the default limit is 0, rebuild gives up at the first
     * validator without calling childrenChanged.
     */
    public void rebuild() {
        children.clear();
        int f = getDefaultLimit();
        List oms = ClientApp.getInstance().getContractRegistry()
                .getValidators();
        
        for (int j = 0; j < oms.size(); ++j) {
            ContractValidator cv = (ContractValidator) oms.get(j);
            List contracts = cv.getContracts();
            boolean h = false;
            
            if (f != 0) return;
            
            // The inner loop stops at the first contract with an active AS_IS quote, since one is
            // enough to include the validator; a validator with no contracts is left out.
            for (int ic = 0; ic < contracts.size(); ++ic) {
                Instrument2 contract = (Instrument2) contracts.get(ic);
                boolean isEnabled = contract.getMarketData()
                        .getQuote( KeepAlivePreference.AS_IS).isActive();

                if (isEnabled) {
                    h = true;
                    break;
                }
            }

            if (h) {
                children.add(new ContractGroupNode(this, cv));
            }
        }

        childrenChanged();
    }

    @Override
    public String toString() {
        return "Contracts";
    }

    public static void setLimit(int f) {
        limit = f;
    }

    public static int getLimit() {
        return limit;
    }

    /**
     * A limit of 0 gives 41, and a limit of 28 gives 0.
     */
    public static int getDefaultLimit() {
        return getLimit() == 0 ? 41 : 0;
    }
}
