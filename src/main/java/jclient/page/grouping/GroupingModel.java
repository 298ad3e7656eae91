package jclient.page.grouping;

import java.util.HashSet;
import java.util.Set;

import jtable.row.GroupIdentity;

/**
 * The grouping state of a table: which group rows the user collapsed.
 */
public class GroupingModel {

    private final GroupingHost host;
    private final Set<GroupIdentity> collapsed = new HashSet<GroupIdentity>();

    public GroupingModel(GroupingHost host) {
        this.host = host;
    }

    public GroupingHost getHost() {
        return host;
    }

    public synchronized boolean isCollapsed(GroupIdentity group) {
        return collapsed.contains(group);
    }

    public synchronized void setCollapsed(GroupIdentity group, boolean on) {
        if (on) {
            collapsed.add(group);
        } else {
            collapsed.remove(group);
        }
    }

    /** Drops the state when the table goes. */
    public synchronized void destroy() {
        collapsed.clear();
    }
}
