package feature.search.local.locator;

import feature.configure.ConfigurationNode;
import feature.search.SearchListener;

/**
 * Runs the locator's step on the configuration dialog's open panel; node is null when the
 * plugin was not found.
 */
class ConfigPanelTask implements Runnable
{
    final ConfigLocatorBase owner;
    final SearchListener listener;
    final ConfigurationNode node;

    ConfigPanelTask(ConfigLocatorBase owner,SearchListener listener,ConfigurationNode node)
    {
        this.owner = owner;
        this.listener = listener;
        this.node = node;
    }

    @Override
    public void run()
    {
        owner.openConfigPanel(listener,node);
    }
}
