package feature.fyi.lib.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Which notifications a change is for: all of them (switched on or off), or the nodes named.
 */
public class NotificationSelection
{
    private final boolean all;
    private final boolean enabled;
    private final List<NotificationNode> nodes;

    private NotificationSelection(boolean all, boolean enabled, List<NotificationNode> nodes)
    {
        this.all = all;
        this.enabled = enabled;
        this.nodes = nodes;
    }

    public static NotificationSelection forAll(boolean enabled)
    {
        return new NotificationSelection(true, enabled, Collections.<NotificationNode>emptyList());
    }

    public static NotificationSelection of(NotificationNode[] nodes)
    {
        return new NotificationSelection(false, false, Arrays.asList(nodes));
    }

    public boolean isAll()
    {
        return all;
    }

    /** For all notifications: whether they are switched on. */
    public boolean isEnabled()
    {
        return enabled;
    }

    public List<NotificationNode> getNodes()
    {
        return nodes;
    }
}
