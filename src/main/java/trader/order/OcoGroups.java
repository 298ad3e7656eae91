package trader.order;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.OpenOrder;

/**
 * The one-cancels-other groups of the session's orders: the orders attached to a parent that
 * belong to its OCA group (their OCA type is set).
 */
public class OcoGroups {

    private final Map<String, List<OpenOrder>> byName = new LinkedHashMap<String, List<OpenOrder>>();

    /** Puts the order into the group its OCA group name names (once); an order without a name is left out. */
    public synchronized void register(OpenOrder order) {
        String name = order.getOcaInfo().getGroupName();
        if (name.isEmpty()) {
            return;
        }
        List<OpenOrder> group = byName.get(name);
        if (group == null) {
            group = new ArrayList<OpenOrder>();
            byName.put(name, group);
        }
        if (!group.contains(order)) {
            group.add(order);
        }
    }

    /** The orders registered under the OCA group name; empty for none. */
    public synchronized List<OpenOrder> getGroup(String name) {
        List<OpenOrder> group = byName.get(name);
        return group == null ? new ArrayList<OpenOrder>() : new ArrayList<OpenOrder>(group);
    }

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

    /** The OCA groups by name with their orders' ids. */
    @Override
    public synchronized String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<OpenOrder>> entry : byName.entrySet()) {
            sb.append(sb.length() == 0 ? "" : ", ").append(entry.getKey()).append('=').append(entry.getValue().size());
        }
        return "[" + sb + "]";
    }
}
