package trader.order.confirm;

import jclient.ClientApp;
import jclient.OpenOrder;

/**
 * Readies an order that is about to be sent: while the presets check is on, the order is checked
 * against its presets, so that its conflicts are known before it goes (OpenOrder.checkPresets).
 */
public final class OrderConfirmation {

  private OrderConfirmation() {
  }

  public static void prepare(final OpenOrder order) {
    final ClientApp app = ClientApp.getInstance();
    if (app == null || order == null || !app.getFeatures().isPresetsCheckEnabled()) {
      return;
    }
    app.getOrderServices().getPresetsChecker().check(order, null, checked -> { });
  }
}
