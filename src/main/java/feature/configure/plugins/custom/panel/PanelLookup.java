package feature.configure.plugins.custom.panel;

import feature.configure.ConfigurationNode;
import feature.configure.plugins.generic.NewsConstants;

import jcolumn.Layout;

/**
 * The node of a layout in a layouts page of the settings: found by the layout's name among the
 * page's children. A layout without a node (or a page that is not there) is not hidden.
 */
public final class PanelLookup {

    private final ConfigurationNode node;

    private PanelLookup(ConfigurationNode node) {
        this.node = node;
    }

    public static PanelLookup find(NewsConstants plugin, Layout layout) {
        return new PanelLookup(plugin == null || layout == null || layout.getName() == null
                ? null : plugin.findChild(layout.getName()));
    }

    /** True when the layout's node is hidden in the page. */
    public boolean isHidden() {
        return node != null && node.isHidden();
    }
}
