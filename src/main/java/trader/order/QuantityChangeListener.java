package trader.order;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Updates the messages and the OK button of the scale dialog when the quantity changes.
 */
class QuantityChangeListener implements ChangeListener {

    final ScaleOrderDialog dialog;

    QuantityChangeListener(ScaleOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        ScaleOrderDialog.refreshState(dialog);
    }
}
