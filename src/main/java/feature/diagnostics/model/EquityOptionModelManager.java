/*
 * Keeps a static enabled flag that the model diagnostics nodes read to decide whether to list
 * every item or stop after the first, and as a tree node rebuilds one ModelNode per registered
 * contract that has an option model. The static initializer turns the flag on when the class
 * loads. The constructor adds no children, so rebuild must be called to populate the node.
 */
package feature.diagnostics.model;

import feature.diagnostics.CollectionNode;

import java.util.Iterator;

import javax.swing.tree.TreeNode;

import jclient.ClientApp;
import jclient.Instrument2;

public class EquityOptionModelManager extends CollectionNode<ModelNode> {
    private static boolean enabled;

    static {
        if (!isEnabled()) {
            setEnabled( true);
        }

    }

    protected EquityOptionModelManager(TreeNode parent) {
        super(parent);
    }

    /**
     * Clears existing children first so repeated calls do not duplicate nodes. Contracts without
     * an option model are skipped; when disabled, the loop ends after the first contract examined,
     * even if that contract added no node.
     */
    public void rebuild() {
        this.clearChildren();
        boolean f = isEnabled();
        Iterator iterator = ClientApp.getInstance().getContractRegistry().getContracts().iterator();
        
        while (iterator.hasNext()) {
            Instrument2 c = (Instrument2)iterator.next();
            
            if (c.getOptionModel() != null) {
                ModelNode newchild = new ModelNode(this, c.getOptionModel());
                
                addChild( newchild);
            }
            
            if (!f) {
                break;
            }
        }
    }

    @Override
    public String toString() {
        return "EquityOptionModelMgr";
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDisabled() {
        return !isEnabled();
    }
}
