/*
 * Locates one hotkey binding in the Hotkeys configuration plugin. locate schedules the plugin to
 * open after the base delay. openConfigPanel then expects the dialog's current panel to be a
 * HotkeysPanel, refreshes its table model and schedules a HotkeyRevealTask 250 ms later.
 */
package feature.search.local.locator;

import feature.configure.ConfigurationNode;
import feature.configure.panels.custom.monitored_panels.HotkeysPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.search.SearchContext;
import feature.search.SearchListener;

import pelbetec.HotkeyBinding;
import pelbetec.HotkeyTableModel;

import twslaunch.jutils.thread.ActivityTimer;

public class HotkeyLocator extends ConfigLocatorBase
{
    /**
     * The binding whose table component is highlighted.
     */
    final HotkeyBinding hotkeyRegistry;
    
    public HotkeyLocator(HotkeyBinding binding)
    {
        hotkeyRegistry = binding;
    }
    
    @Override
    public void locate(SearchContext source,final SearchListener listener)
    {
        openDelayed("Hotkeys",listener);
    }
    
    @Override
    protected void openConfigPanel(SearchListener listener,ConfigurationNode node)
    {
        ConfigPanel dialog = getClient().getConfigurator().dialog().currentPanel();
        
        if (dialog instanceof HotkeysPanel) 
        {
            HotkeysPanel table = (HotkeysPanel) dialog;

            HotkeyTableModel model = table.model();

            // The refresh happens before the reveal task is scheduled, so the task reads the
            // refreshed model.
            model.refresh();

            ActivityTimer.runLater(250,new HotkeyRevealTask(this,model,listener));
        } 
        else
        {
            // The message includes the panel's string form, which is "null" when no panel is
            // current.
            listener.onError("Config panel not found:"+dialog);
        }
    }
}
