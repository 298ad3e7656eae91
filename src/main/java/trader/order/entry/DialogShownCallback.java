package trader.order.entry;

/**
 * Told which ticket window an order was shown in once the ticket manager has opened it, or null
 * when no window was opened.
 */
public interface DialogShownCallback {

    void onDialog(OrderPanelHost dialog);
}
