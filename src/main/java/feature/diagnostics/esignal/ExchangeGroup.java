/*
 * Tree node for one exchange, with one ExchangeEntryNode per security type entry of the map it is
 * given, all built in the constructor.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.CollectionNode;

import java.util.Iterator;
import java.util.Map;

import javax.swing.tree.TreeNode;

import jfix.SecurityType;

import jutils.Log;

/**
 * Exchange group.
 */
class ExchangeGroup extends CollectionNode {

    public ExchangeGroup(TreeNode parent, String exchangeName,
                         Map<SecurityType, String> xmap) {
        super(parent);
        Log[] logs = ESignalTree.getFlags();
        Map.Entry<SecurityType, String> entry = null;
        // Set before the early return below, so toString still gives the exchange name for a node
        // with no children.
        this.name = exchangeName;

        // A null map with non-null flags yields an empty group.
        if (logs != null && xmap == null)
            return;

        for (Iterator<Map.Entry<SecurityType, String>> iterator =
                     xmap.entrySet().iterator(); iterator.hasNext(); ) {
            entry = iterator.next();
            // The label is the security type's string form, a space, and the mapped value, e.g.
            // "A" and "b" give "A b".
            String name = entry.getKey() + " " + entry.getValue();
            ExchangeEntryNode xenNode = new ExchangeEntryNode(this, this,
                    name);
            children.add(xenNode);
            if (logs == null)
            break;
        }
    }

    @Override
    public String toString() {
        return name;
    }
    private String name;
}
