/*
 * Wraps one notification node as a delivery preference item: groups count as expanded, and labels
 * and tooltips come from the node. Adding a matching child fires the change signal that observers
 * reach through getChildrenSignal. buildNotifications also stores the enabled flag on the node,
 * then returns a selection covering everything when the node is a group, or this node alone
 * otherwise.
 */
package feature.fyi;

import feature.fyi.lib.model.NotificationGroup;
import feature.fyi.lib.model.NotificationLeaf;
import feature.fyi.lib.model.NotificationNode;
import feature.fyi.lib.model.NotificationSelection;

import jutils.Observable2;
import jutils.Log;

public class FyiItem2 implements DeliveryPrefs
{

    private final boolean isGroup;
    private final NotificationNode notification;
    private final SignalVoid<Void> changeSignal = new SignalVoid<Void>();

    @Override
    public Observable2<Void> getChildrenSignal()
    {
        return changeSignal;
    }

    @Override
    public boolean isLeaf()
    {
        return notification.isLeaf();
    }

    @Override
    public String getLabel()
    {
        return notification.getName();
    }

    @Override
    public boolean isExpanded()
    {
        return isGroup;
    }

    @Override
    public String getTooltip()
    {
        return getTitle(notification);
    }

    public FyiItem2(NotificationNode notification)
    {
        this.notification = notification;
        isGroup = notification instanceof NotificationGroup;
    }

    @Override
    public void addChild(DeliveryPrefs child)
    {
        // Only an FyiItem2 whose node matches this node counts. Nothing is stored; the signal
        // alone tells observers to refresh.
        boolean added = false;
        if (child instanceof FyiItem2 && notification.matches(((FyiItem2) child).notification))
        {
            added = true;
        }
        if (!added)
        {
            return;
        }
        changeSignal.fire();
    }

    public NotificationSelection buildNotifications(boolean enabled)
    {
        notification.setEnabled(enabled);
        if (isGroup)
        {
            return NotificationSelection.forAll(enabled);
        }
        NotificationNode[] array = new NotificationNode[1];
        array[0] = notification;
        return NotificationSelection.of(array);
    }

    public static String getTitle(NotificationNode notification)
    {
        // Nodes that are not leaves get the empty title.
        String title = Log.EMPTY;
        if (notification instanceof NotificationLeaf)
        {
            title = ((NotificationLeaf) notification).getDescription();
        }
        return title;
    }

}
