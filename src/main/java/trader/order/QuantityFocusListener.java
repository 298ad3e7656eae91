package trader.order;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Raises the quantity of the scale dialog to its minimum when the quantity field loses the focus.
 */
class QuantityFocusListener extends FocusAdapter {

    final ScaleOrderDialog dialog;

    QuantityFocusListener(ScaleOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void focusLost(FocusEvent e) {
        ScaleOrderDialog.applyMinimumQuantity(dialog);
    }
}
