package trader.configuration.data;

import java.awt.Component;

import feature.configure.ConfigurationRegistry;

/**
 * The configuration dialog's pages by their paths: a page is found under its section and opened
 * by the path found.
 */
public class ConfigTree {

    private final ConfigurationRegistry registry;

    public ConfigTree(ConfigurationRegistry registry) {
        this.registry = registry;
    }

    /** The path of the page named key under the section; null when either is not registered. */
    public String findNode(String section, String key) {
        return registry.lookup(section, key);
    }

    /** Opens the page at the path over the owner. */
    public void open(String path, Component owner) {
        registry.open(path, owner);
    }
}
