/*
 * Order update listener that selects the order's row in the owner's ticket table when the order
 * reports a new fill and the blotter settings ask for selection on fill.
 */
package feature.blotter;

import jclient.ClientApp;
import jclient.OpenOrder;

import jutils.health.HealthCheck;

import trader.order.OrderUpdateListener;
import trader.order.UpdateType;

class OrderFillListener implements OrderUpdateListener {
    final BlotterPanel owner;

    OrderFillListener(BlotterPanel blotterPanel) {
        this.owner = blotterPanel;
    }

    @Override
    public void onOrderUpdate(OpenOrder openOrder, UpdateType updateType) {
        int n = BlotterController.flag();
        int value = openOrder.hasNewFill() ? 1 : 0;
        // With flag zero, an update without a new fill, or with select-on-fill turned off, returns
        // before the table is searched.
        if (n == 0) {
            if (value == 0) {
                return;
            }
            value = ClientApp.instance().settings().blotterSettings().isSelectOnFill() ? 1 : 0;
        }
        if (n == 0) {
            if (value == 0) {
                return;
            }
            value = BlotterPanel.ticketsOf(this.owner).table().indexOf(openOrder);
        }
        int row = value;
        // A negative index is skipped, which leaves the current selection untouched.
        if (row >= 0) {
            BlotterPanel.ticketsOf(this.owner).table().selectionModel().select(row, true, HealthCheck.current());
        }
    }
}
