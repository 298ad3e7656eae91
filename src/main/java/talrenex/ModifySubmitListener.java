package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientApp;
import jclient.OpenOrder;

import jutils.Log;

import trader.order.entry.OrderDialogManager;

/**
 * "Modify and Submit" of an execution row: the order the execution filled opens in the order
 * ticket, to be changed and sent again. Without the modify permission nothing opens.
 */
class ModifySubmitListener implements ActionListener {
    final ModifySubmitMenu menu;
    final ExecPanel owner;

    ModifySubmitListener(ModifySubmitMenu menu, ExecPanel owner) {
        this.menu = menu;
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!menu.canModify || menu.order == null) {
            return;
        }
        ClientApp app = ClientApp.getInstance();
        OpenOrder order = app.getOrdersManager().findOrder(menu.order.getOrder().getOrderId());
        OrderDialogManager tickets = app.lookup(OrderDialogManager.class);
        if (order == null || tickets == null) {
            Log.showMessage(owner, "The order of this execution is no longer open.");
            return;
        }
        tickets.showOrder(order);
    }
}
