package feature.configure;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The configuration plugins (nodes of the settings tree) of the session, by path: a path names a
 * node under its parent as the nodes write it (parent#key).
 */
public class PluginRegistry {
    private final Map<String, ConfigurationNode> plugins = new ConcurrentHashMap<String, ConfigurationNode>();

    public void register(ConfigurationNode plugin) {
        plugins.put(plugin.getPath(), plugin);
    }

    public String getPath(String parent, String name) {
        return parent + "#" + name;
    }

    /** The plugin at the path; null when none is registered there. */
    public ConfigurationNode findPlugin(String path) {
        return plugins.get(path);
    }
}
