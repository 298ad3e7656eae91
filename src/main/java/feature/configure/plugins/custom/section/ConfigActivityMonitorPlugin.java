package feature.configure.plugins.custom.section;

/**
 * The activity monitor's settings: which kind of settings node an activity monitor type is shown
 * under.
 */
public final class ConfigActivityMonitorPlugin {

    /** The only activity monitor node, or one of several (with a name of its own). */
    public enum PluginType {
        SINGLE_PLUGIN,
        ONE_AMONG_MANY_PLUGINS
    }

    private ConfigActivityMonitorPlugin() {
    }
}
