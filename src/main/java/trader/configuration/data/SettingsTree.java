package trader.configuration.data;

import java.awt.Component;

import feature.configure.ConfigurationNode;
import feature.configure.ConfigurationRegistry;

/**
 * The configuration dialog's pages as nodes: a page is found under its group and opened by its
 * path.
 */
public class SettingsTree {

    private final ConfigurationRegistry registry;

    public SettingsTree(ConfigurationRegistry registry) {
        this.registry = registry;
    }

    /** The node named node under the group's node; null when either is not registered. */
    public ConfigurationNode findNode(String group, String node) {
        return registry.find(registry.lookup(group, node));
    }

    /** Opens the page at the path over the owner. */
    public void openSettings(String path, Component owner) {
        registry.openNode(path, owner);
    }
}
