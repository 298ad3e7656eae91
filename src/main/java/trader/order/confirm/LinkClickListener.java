package trader.order.confirm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.OrderDefault;

import feature.configure.ConfigurationNode;
import feature.configure.ConfigurationRegistry;

import jclient.ClientApp;
import jclient.OpenOrder;

/**
 * "Click here for presets" of a warning row: opens the configuration of the order's presets.
 */
class LinkClickListener implements ActionListener {

  final PresetsPanel panel;
  final OpenOrder order;

  LinkClickListener(final PresetsPanel panel, final OpenOrder order) {
    this.panel = panel;
    this.order = order;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    final ConfigurationRegistry registry = ClientApp.getInstance().getConfigurations();
    registry.initialize();
    final OrderDefault presets = order.getSettings();
    final ConfigurationNode node = presets == null ? null : registry.findByKey(presets.getKey());
    registry.open(node, panel, false);
  }
}
