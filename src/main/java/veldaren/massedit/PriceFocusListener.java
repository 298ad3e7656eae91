package veldaren.massedit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The price fields of the buy side panel: once one loses the focus, the sell side takes the
 * buy side's prices again.
 */
class PriceFocusListener extends FocusAdapter {

    final OrderSidePanel panel;

    PriceFocusListener(OrderSidePanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent e) {
        OrderSidePanel.ownerOf(panel).syncPriceFields();
    }
}
