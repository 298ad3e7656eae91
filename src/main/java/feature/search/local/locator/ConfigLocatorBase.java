/*
 * Base for locators that find their target through the configuration dialog. openDelayed and
 * activateDelayed schedule a task DELAY_MILLIS later. openConfigPluginDelayed opens a plugin node
 * at once and then schedules a ConfigPanelTask with that node. openConfigPlugin brings the main
 * frame to the front, initializes the configurator on its first call, looks the node up and opens
 * it; subclasses implement openConfigPanel.
 */
package feature.search.local.locator;

import feature.configure.ConfigurationCommand;
import feature.configure.ConfigurationNode;
import feature.configure.plugins.custom.OrderPresetsNode;
import feature.search.SearchListener;

import jclient.ClientApp;

import jfix.SecurityType;

import belvalio.OrderDefaultLink;

import twslaunch.jutils.thread.ActivityTimer;

public abstract class ConfigLocatorBase extends LocatorBase
{
    /**
     * Delay in milliseconds for every task this class schedules.
     */
    public static final int DELAY_MILLIS = 500;
    /**
     * Static, so the configurator is initialized at most once for all subclasses together; nothing
     * here resets the flag.
     */
    private static boolean initialized = false;
    
    protected void openDelayed(String marketDepth,SearchListener listener)
    {
        ActivityTimer.runLater(DELAY_MILLIS,new ConfigOpenTask(this,marketDepth,listener));
    }

    protected void activateDelayed(String pluginName, SearchListener listener) 
    {
        ActivityTimer.runLater(DELAY_MILLIS,new ConfigActivateTask(this,pluginName,listener));
    }
    /**
     * If the lookup fails, the listener has already received an error, and the ConfigPanelTask is
     * still scheduled with a null node.
     */
    void openConfigPluginDelayed(String marketDepth,boolean lookUpSymbolName,final SearchListener listener)
    {
        final ConfigurationNode node = openConfigPlugin(marketDepth,lookUpSymbolName,listener);
        ActivityTimer.runLater(DELAY_MILLIS,new ConfigPanelTask(this,listener,node));
    }
    
    /**
     * Returns the opened node, or null after reporting an error when no node matches.
     * lookUpSymbolName chooses findByKey over findByName; both are called on ClientApp.instance(),
     * which is what getClient returns.
     */
    public static ConfigurationNode openConfigPlugin(String marketDepth,boolean lookUpSymbolName,SearchListener listener)
    {
        getClient().mainFrame().toFront();

        if (!initialized) 
        {
            getClient().getConfigurator().initialize();
            initialized = true;
        }
        
        ConfigurationNode node = lookUpSymbolName ?
                                 getClient().getConfigurator().findByKey(marketDepth) : 
                                 ClientApp.instance().getConfigurator().findByName(marketDepth);
        if (node == null)
        {
            listener.onError("Config plugin not found:"+marketDepth);
        }
        else
        {
            // For order presets, the opened node is the config node of the selected link, or of the
            // default link when none is selected, which is also made current. The method still returns the found node.
            if (node instanceof OrderPresetsNode) 
            {
                OrderDefaultLink load = getClient().getOrderDefaultManager().getSelected();
                if (load == null) 
                {
                    // With no link selected, selects the default set's link found for the PRIMARY
                    // key and DEFAULT type, then reads the selection again.
                    getClient().getOrderDefaultManager().select(getClient().getOrderDefaultManager().getDefaultSet().findLinkByKey(SecurityType.PRIMARY.toString(),SecurityType.DEFAULT,null,null));
                }
                load = getClient().getOrderDefaultManager().getSelected();
                
                getClient().getOrderDefaultManager().select(load);
                // Opens the selected link rather than the found node, using the shorter open
                // overload without a command.
                getClient().getConfigurator().open(load,getClient().mainFrame(),false);
                return node;
            }
            else 
            {
                getClient().getConfigurator().open(node,getClient().mainFrame(),false,ConfigurationCommand.NONE,null);
                return node;
            }
        }
        return null;
    }

    /**
     * Subclasses find and reveal their target in the dialog's current panel here and report to the
     * listener.
     */
    protected abstract void openConfigPanel(SearchListener listener,ConfigurationNode node);
}
