package trader.order;

import java.awt.event.ActionEvent;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Order;

import trader.common.tag.Tag;
import trader.order.entry.OrderDialogManager;

/**
 * The Advanced button of the scale dialog: the dialog closes, and its order opens in the order
 * ticket, where every scale setting can be edited.
 */
class AdvancedAction extends trader.action.ButtonAction {

    private final ScaleOrderDialog dialog;

    AdvancedAction(ScaleOrderDialog dialog, Tag tag) {
        super(tag, null);
        this.dialog = dialog;
    }

    @Override
    public void onAction(ActionEvent event) {
        Order order = ScaleOrderDialog.orderOf(dialog);
        dialog.dispose();
        OrderDialogManager tickets = ClientApp.getInstance() == null ? null
                : ClientApp.getInstance().lookup(OrderDialogManager.class);
        if (tickets != null && order instanceof OpenOrder) {
            tickets.showOrder((OpenOrder) order);
        }
    }
}
