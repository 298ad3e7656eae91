/*
 * Describes one model listener as a tree leaf: the market data types it has, its class name, its
 * calculation mode and its own description. The type label is computed once in the constructor
 * from the shared manager flag, and toString joins it with the listener data read at call time.
 */
package feature.diagnostics.model;

import feature.diagnostics.SimpleNode;

import javax.swing.tree.TreeNode;

import jccp.MarketDataType;

import jutils.Log;

import optionmodel.EquityOptionModel;
import optionmodel.ModelUser;

public class ListenerNode extends SimpleNode {
    
    private ModelUser listener;
    private EquityOptionModel.CalculationMode mode;
    private String types;

    public ListenerNode(TreeNode parent, ModelUser listener, EquityOptionModel.CalculationMode mode) { 
        super(parent);
        this.listener = listener;
        boolean f = EquityOptionModelManager.isEnabled();
        
        this.mode = mode;
        // With the flag enabled, the label comes from TOP and FROZEN_TOP: both give
        // "Regular,Frozen", only FROZEN_TOP gives "Frozen", only TOP gives "Regular", and neither
        // gives an empty string.
        StringBuilder buf = new StringBuilder();
        boolean whenTop = listener.has( MarketDataType.TOP);
        
        if (f) {
            if (whenTop) buf.append("Regular"); 
            whenTop = listener.has( MarketDataType.FROZEN_TOP);
        }
        
        if (!f || whenTop && f) {
            
            if (f ? buf.length() > 0 : whenTop) buf.append( ",");
            buf.append( "Frozen");
        }
        
        types = buf.toString();
        
        if (!f) Log.setInstances(new Log[3]);
    }

    @Override
    public String toString() {
        boolean f = EquityOptionModelManager.isDisabled();
        
        String s = types + " class=" + this.listener.getClass().getName() + 
                "  mode=" + mode +
                "  description=" + listener.toString();
        
        // f is the inverse of the enabled flag, so this writes back the flag's current value and
        // leaves the enabled state unchanged.
        if (Log.getInstances() != null) {
            EquityOptionModelManager.setEnabled( !f);
        }

        return s;
    }
}
