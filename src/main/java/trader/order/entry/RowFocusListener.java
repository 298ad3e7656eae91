package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Follows the focus of an algorithm window's cash quantity: on leaving the field its value is
 * taken into the order, and the other inputs follow.
 */
class RowFocusListener extends FocusAdapter {

    final AlgorithmWindow window;
    final AttributeElement element;

    RowFocusListener(AlgorithmWindow window, AttributeElement element) {
        this.window = window;
        this.element = element;
    }

    @Override
    public void focusLost(FocusEvent e) {
        element.commitValue();
        window.attributeChanged(5);
    }
}
