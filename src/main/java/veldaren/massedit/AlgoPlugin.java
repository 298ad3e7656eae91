/*
 * PluginBase subclass whose createView returns an AlgoPluginView for "Algo" with the default aux
 * destinations; its constructor is private.
 */
package veldaren.massedit;

import feature.details.order.ui.DetailFieldsPanel;
import feature.xmlalgo.AlgoDestinationMgr;
import feature.xmlalgo.plugin.PluginBase;

final class AlgoPlugin extends PluginBase {
    @Override
    protected DetailFieldsPanel createView() {
        return new AlgoPluginView(this, "Algo", true, AlgoDestinationMgr.AuxDestinations.DEFAULT);
    }
    private AlgoPlugin() { }
 }
