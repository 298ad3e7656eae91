package trader.order.confirm;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A note of the order confirmation beside a value (whether a combo price is a debit or a credit),
 * with the value's tooltip; it is written in the font of its panel.
 */
class ConfirmTooltipLabel extends JLabel {

    ConfirmTooltipLabel(JComponent panel, String text, int alignment) {
        super(text, alignment);
        setFont(panel.getFont());
        setFocusable(false);
    }
}
