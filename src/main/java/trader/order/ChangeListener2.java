package trader.order;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Updates the messages and the OK button of the scale dialog when the quantity changes.
 */
class ChangeListener2 implements ChangeListener {

    final ScaleOrderDialog dialog;

    ChangeListener2(ScaleOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        ScaleOrderDialog.refreshState(dialog);
    }
}
