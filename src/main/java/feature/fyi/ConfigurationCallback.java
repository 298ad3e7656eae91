/*
 * Receives FYI configurations, turns each one into an FyiNotification, hands the list to the
 * engine's manager and then starts loading disclaimers with the same communication listener.
 * Errors and success acknowledgements are passed unchanged to that listener.
 */
package feature.fyi;

import feature.fyi.lib.communication.CommandListener;
import feature.fyi.lib.configuration.Configuration;
import feature.fyi.lib.configuration.ConfigurationListener;

import java.util.ArrayList;
import java.util.List;

class ConfigurationCallback implements ConfigurationListener<Configuration>
{

    final CommandListener communication;
    final FyiEngine owner;

    ConfigurationCallback(FyiEngine owner,
            CommandListener communication)
    {
        this.owner = owner;
        this.communication = communication;
    }

    @Override
    public void onConfigurations(int commandId, List<Configuration> configurations)
    {
        List notifications = new ArrayList();
        for (Configuration configuration : configurations)
        {
            notifications.add(FyiNotification.ofConfiguration(configuration));
        }

        // Notifications are stored before disclaimers are loaded. An empty configuration list
        // still stores an empty list and still loads disclaimers.
        FyiEngine.getManager(owner).setNotifications(notifications);
        FyiEngine.loadDisclaimers(owner, communication);
    }

    @Override
    public void onError(String error)
    {
        communication.onError(error);
    }

    @Override
    public void onSuccess(int commandId)
    {
        communication.onSuccess(commandId);
    }

}
