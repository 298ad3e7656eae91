package feature.fyi.lib.configuration;

import feature.fyi.lib.communication.CommandListener;

import java.util.List;

/**
 * Hears the delivery configurations: which notifications reach the user, and how.
 */
public interface DeliveryConfigListener extends CommandListener
{
    void onConfigurations(int commandId, List<Configuration> configs);
}
