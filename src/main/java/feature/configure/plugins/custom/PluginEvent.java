package feature.configure.plugins.custom;

import java.util.EventObject;

/**
 * An event that a configuration plugin hands on to its page, such as a request to run one of
 * the page's actions; its source is the plugin.
 */
public class PluginEvent extends EventObject {

    public PluginEvent(Object source) {
        super(source);
    }
}
