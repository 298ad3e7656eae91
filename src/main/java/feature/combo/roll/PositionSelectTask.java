package feature.combo.roll;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.PositionModel;

/**
 * Runs a second after a roll starts: selects the rolled instrument's row in the position table
 * and sends the rollover order.
 */
class PositionSelectTask implements Runnable {

    final ComboRolloverPanel panel;
    final PositionModel model;
    final OpenOrder order;

    PositionSelectTask(ComboRolloverPanel panel, PositionModel model, OpenOrder order) {
        this.panel = panel;
        this.model = model;
        this.order = order;
    }

    @Override
    public void run() {
        model.selectInstrument(order.getInstrument());
        ClientApp.getInstance().getOrderService().transmit(order);
    }
}
