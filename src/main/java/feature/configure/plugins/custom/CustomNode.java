package feature.configure.plugins.custom;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import feature.configure.ConfigurationNode;

/**
 * A root of the settings tree that gives the order preset links below it the defaults they start
 * from, in place of each link's own preset.
 */
public interface CustomNode extends ConfigurationNode {

    /** The preset that the link starts from; null when the root has none for it. */
    OrderDefault resolveDefault(OrderDefaultLink link);
}
