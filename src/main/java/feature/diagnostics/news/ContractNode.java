/*
 * Renders one contract of a newswire panel as a leaf whose text is rebuilt on each toString call
 * from the contract's name, conid and client list.
 */
package feature.diagnostics.news;

import feature.diagnostics.SimpleNode;

import javax.swing.tree.TreeNode;

import jclient.Instrument2;

import jutils.Log;

public class ContractNode extends SimpleNode {
    private final Instrument2 contract;

    public ContractNode(TreeNode parent, Instrument2 contract) {
        super(parent);
        this.contract = contract;
    }

    @Override
    public String toString() {
        String token = NewswireManager.getToken();

        // For name "ABC", conid 5 and clients x and y this gives "ABC conid=5 clients=x y " with a
        // trailing space; with no clients it ends at "clients="; with a token set, only the first
        // client is written.
        StringBuilder buf = (new StringBuilder( NewswireManager.sortKey( this.contract))).append(" conid=").append(this.contract.getConid()).append(" clients=");

        for (int i = 0; i < this.contract.getClients().length; ++i) {

            buf.append(this.contract.getClients()[i]).append(' ');
            if (token != null)
                break;
        }

        String s = buf.toString();
        
        return s;
    }
}
