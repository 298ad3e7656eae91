package veldaren.massedit;

import feature.xmlalgo.plugin.PluginHandle;

/**
 * The mass edit panel's handle on the algo plugin of its security-type panels.
 */
class AlgoPluginHandle implements PluginHandle {
    final MassEditPanel panel;

    AlgoPluginHandle(MassEditPanel panel) {
        this.panel = panel;
    }
}
