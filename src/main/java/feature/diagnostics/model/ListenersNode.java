/*
 * Lists the listeners of a symbol snapshot as ListenerNode children, each tagged with the
 * calculation mode the snapshot reports for that listener. When the manager flag is disabled, only
 * the first listener is added.
 */
package feature.diagnostics.model;

import feature.diagnostics.CollectionNode;

import java.util.Iterator;

import javax.swing.tree.TreeNode;

import optionmodel.SymbolSnapshot;
import optionmodel.ModelUser;

public class ListenersNode extends CollectionNode<ListenerNode> {
    protected ListenersNode(TreeNode parent, SymbolSnapshot model) {
        super(parent);
        
        boolean f = EquityOptionModelManager.isDisabled();
        
        Iterator iterator = model.getListeners().iterator();
        
        while (iterator.hasNext()) {
            ModelUser c = (ModelUser)iterator.next();
            this.addChild( new ListenerNode(this, c, model.getMode( c)) );
            
            if (f) {
                break;
            }
        }
    }

    @Override
    public String toString() {
        return "Listeners:" + getChildCount(); 
    }
}
