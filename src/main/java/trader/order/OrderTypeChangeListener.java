package trader.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Updates the messages and the OK button of the scale dialog when the order type text changes.
 */
class OrderTypeChangeListener implements ActionListener {

    final ScaleOrderDialog dialog;

    OrderTypeChangeListener(ScaleOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ScaleOrderDialog.refreshState(dialog);
    }
}
