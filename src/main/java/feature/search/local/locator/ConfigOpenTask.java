package feature.search.local.locator;

import feature.search.SearchListener;

/**
 * Opens the configuration plugin found by its key, then the locator's panel step.
 */
class ConfigOpenTask implements Runnable
{
    final ConfigLocatorBase owner;
    final String pluginKey;
    final SearchListener listener;

    ConfigOpenTask(ConfigLocatorBase owner,String pluginKey,SearchListener listener)
    {
        this.owner = owner;
        this.pluginKey = pluginKey;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        owner.openConfigPluginDelayed(pluginKey,true,listener);
    }
}
