package feature.configure;

import java.awt.Component;

/**
 * Thrown when a configuration value cannot be applied; the message tells the user why. The node
 * and the panel holding the rejected value are given by the thrower.
 */
public class ConfigException extends Exception {

    private final transient ConfigurationNode node;
    private final transient Component panel;

    public ConfigException(ConfigurationNode node, Component panel, String message) {
        super(message);
        this.node = node;
        this.panel = panel;
    }

    @Override
    public String toString() {
        return super.toString() + (node != null ? " [" + node.getPath() + "]" : "") + (panel != null ? " in " + panel.getClass().getSimpleName() : "");
    }
}
