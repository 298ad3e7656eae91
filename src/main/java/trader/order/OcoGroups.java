package trader.order;

import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;

/**
 * The one-cancels-other groups of the session's orders: the orders attached to a parent that
 * belong to its OCA group (their OCA type is set).
 */
public class OcoGroups {

    /** The parent's attached orders that are in an OCA group; empty for none. */
    public List<OpenOrder> getChildren(OpenOrder parent) {
        List<OpenOrder> result = new ArrayList<OpenOrder>();
        if (parent == null) {
            return result;
        }
        for (int idx = 0; idx < parent.getChildCount(); idx++) {
            OpenOrder child = parent.getChild(idx);
            if (child.getOcaType() != null) {
                result.add(child);
            }
        }
        return result;
    }
}
