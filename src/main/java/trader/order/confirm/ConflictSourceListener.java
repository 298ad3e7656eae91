package trader.order.confirm;

import trader.order.message.MessageEvent;
import trader.order.message.MessageListener;

/**
 * Follows the conflict messages of the presets panel: when they change, the panel is laid out
 * again and the dialog's buttons follow the conflicts that remain.
 */
class ConflictSourceListener implements MessageListener {

  final PresetsPanel panel;

  ConflictSourceListener(final PresetsPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onMessage(final MessageEvent evt) {
    panel.revalidate();
    panel.repaint();
    final OrderConfirmDialog owner = PresetsPanel.getOwner(panel);
    if (owner != null) {
      owner.updateButtons();
    }
  }
}
