/*
 * Builds a tree node that holds one ComputationNode per market-price computation of a symbol
 * snapshot, shown under a ModelNode. The shared EquityOptionModelManager flag decides whether
 * every computation is listed or only the first.
 */
package feature.diagnostics.model;

import feature.diagnostics.CollectionNode;

import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

import optionmodel.SymbolSnapshot;
import optionmodel.BaseMarketPrice;

public class ComputationsNode extends CollectionNode<ComputationNode> {
    protected ComputationsNode(TreeNode parent, SymbolSnapshot model) {
        super(parent);
        
        List snapmodel = model.getComputations();
        boolean f = EquityOptionModelManager.isDisabled();
        Iterator iterator = snapmodel.iterator();
        
        // The iterator is tested before each add, so an empty list adds nothing; the loop repeats
        // only while the manager flag is enabled, otherwise it stops after one child.
        do {
            if (!iterator.hasNext()) return;

            BaseMarketPrice mp = (BaseMarketPrice)iterator.next();
            addChild( new ComputationNode(this, mp) );
        }
        while (!f);
    }

    @Override
    public String toString() {
        return "Computations:" + getChildCount();
    }
}
