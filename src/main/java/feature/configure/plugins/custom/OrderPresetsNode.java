package feature.configure.plugins.custom;

import feature.configure.ConfigurationNode;

/**
 * The order presets folder of the settings tree: opening it opens the page of the current preset
 * link instead.
 */
public interface OrderPresetsNode extends ConfigurationNode {
}
