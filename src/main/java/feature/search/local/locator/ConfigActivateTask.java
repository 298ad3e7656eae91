package feature.search.local.locator;

import feature.search.SearchListener;

/**
 * Opens the configuration plugin found by its name, then the locator's panel step.
 */
class ConfigActivateTask implements Runnable
{
    final ConfigLocatorBase owner;
    final String pluginName;
    final SearchListener listener;

    ConfigActivateTask(ConfigLocatorBase owner,String pluginName,SearchListener listener)
    {
        this.owner = owner;
        this.pluginName = pluginName;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        owner.openConfigPluginDelayed(pluginName,false,listener);
    }
}
