/*
 * Locates a recorded component inside a configuration plugin. locate schedules the plugin, by
 * name, to activate after the base delay. openConfigPanel then takes the dialog's current panel.
 * If the recorder has a target, it resolves against the panel with a RecorderAttachCallback;
 * otherwise attachRecorder activates the component by recorder id and group at once.
 */
package feature.search.local.locator;

import feature.configure.ConfigurationNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.search.SearchContext;
import feature.search.SearchListener;
import feature.search.animation.AnimationCallback;
import feature.search.recorder.ArParent;
import feature.search.recorder.ComponentLocator;

import javax.swing.JComponent;

public class RecorderLocator extends ConfigLocatorBase
{
    private final String pluginName;
    private final String recorderId;
    private final String recorderGroup;
    private final ArParent recorder;
    
    public String getPluginName()
    {
        return pluginName;
    }
    
    public RecorderLocator(String pluginName,String id,String group,ArParent recorder)
    {
        this.pluginName = pluginName;
        recorderId = id;
        recorderGroup = group;
        this.recorder = recorder;
    }
    
    @Override
    public void locate(SearchContext source,final SearchListener listener)
    {
        activateDelayed(pluginName,listener);
    }
    
    @Override
    protected void openConfigPanel(SearchListener listener,ConfigurationNode node)
    {
        ConfigPanel panel = getClient().getConfigurator().dialog().currentPanel();
        
        if (panel != null)
        {
            // With a target, attaching is left to the resolve call and its callback, which holds
            // this locator and the listener; the return keeps attachRecorder from also running
            // here.
            if (recorder.target() != null)
            {
                recorder.resolve(panel,new RecorderAttachCallback(this,listener));
                return;
            }
            attachRecorder(panel,listener);
        }
        else 
        {
            // A null current panel gives an error naming the node's string form.
            listener.onError("Config plugin:"+node+" cannot be located");
        }
    }
    
    void attachRecorder(JComponent panel, SearchListener listener)
    {
        AnimationCallback animation = createAnimation(listener);
        
        ComponentLocator.activateComponent(panel,recorderId,recorderGroup,animation);
        // One result is reported right after activation starts, without waiting for the animation
        // to end.
        listener.onResult(1);
    }
}
