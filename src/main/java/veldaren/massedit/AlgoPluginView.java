package veldaren.massedit;

import feature.details.order.ui.DetailFieldsPanel;
import feature.xmlalgo.AlgoDestinationMgr;

/**
 * The view of the algo plugin of the mass edit panel: named, with or without its header, for the
 * given auxiliary destinations.
 */
final class AlgoPluginView extends DetailFieldsPanel {
    final AlgoPlugin plugin;
    final String name;
    final boolean showHeader;
    final AlgoDestinationMgr.AuxDestinations destinations;

    AlgoPluginView(AlgoPlugin plugin, String name, boolean showHeader,
            AlgoDestinationMgr.AuxDestinations destinations) {
        super(null); // the plugin's own view, not the view of a details node
        this.plugin = plugin;
        this.name = name;
        this.showHeader = showHeader;
        this.destinations = destinations;
    }
}
