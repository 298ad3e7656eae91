/*
 * Represents one newswire panel: its children are ContractNodes for the panel's contracts, sorted
 * by name, and its label shows the panel title, the contract count and the configuration.
 */
package feature.diagnostics.news;

import feature.diagnostics.CollectionNode;
import feature.rss.newswire.NewswirePanel;

import java.util.Arrays;

import javax.swing.tree.TreeNode;

import jclient.Instrument2;

import jutils.Log;

class NewswirePanelNode extends CollectionNode<ContractNode> {

    private final NewswirePanel panel;

    NewswirePanelNode(TreeNode parent, NewswirePanel panel) {
        super(parent);

        String token = NewswireManager.getToken();
        
        this.panel = panel;

        // The contracts are copied into an array so that Arrays.sort can order them; with names
        // Gamma, Alpha and Beta, the children are added as Alpha, Beta, Gamma.
        Instrument2[] contracts = this.panel.getContractSet().getContracts().toArray( new Instrument2[0]);
        
        Arrays.sort( contracts, new ContractComparator( this));
        
        Instrument2[] sorted = contracts;  
        int len = sorted.length;

        for (int i = 0; i < len; ++i) {
            Instrument2 contract = sorted[i];

            this.addChild( new ContractNode( this, contract));
            
            // With a token set, only the first sorted contract is added.
            if (token != null) {
                break;
            }
            
        }
    }

    @Override
    public String toString() {
        // The count is read from the contract set at call time, so it can differ from the number
        // of children built in the constructor, for example when a token limits the children to
        // one.
        return this.panel.getTitle() + ", Contracts: " + this.panel.getContractSet().getCount() + ", Config: "
                + this.panel.getConfig();
    }
}
