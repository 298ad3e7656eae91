/*
 * Turns delivery configurations into FyiNotification masks and stores them as the manager's
 * delivery notifications. Errors are only logged as warnings, and success acknowledgements are
 * ignored.
 */
package feature.fyi;

import feature.fyi.lib.configuration.Configuration;
import feature.fyi.lib.configuration.DeliveryConfigListener;

import java.util.ArrayList;
import java.util.List;

class DeliveryConfigCallback implements DeliveryConfigListener
{

    final FyiEngine owner;

    private DeliveryConfigCallback(FyiEngine owner)
    {
        this.owner = owner;
    }

    @Override
    public void onError(String error)
    {
        FyiEngine.logWarning("Error receiving delivery notification: " + error);
    }

    @Override
    public void onSuccess(int id)
    {

    }

    @Override
    public void onConfigurations(int commandId, List<Configuration> configs)
    {
        // Each configuration yields one notification, in input order, and the whole list goes to
        // the manager at once; an empty configuration list passes an empty list.
        List notifications = new ArrayList();
        for (Configuration config : configs)
        {
            notifications.add(FyiNotification.ofMask(config));
        }

        FyiEngine.getManager(owner).setDeliveryNotifications(notifications);
    }

    // Access constructor for the owning manager; the second argument is unused.
    DeliveryConfigCallback(FyiEngine owner, ConnectionListener unused)
    {
        this(owner);
    }

}
