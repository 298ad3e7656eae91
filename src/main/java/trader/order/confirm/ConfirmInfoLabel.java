package trader.order.confirm;

import javax.swing.JComponent;

/**
 * A value text of the order confirmation that explains itself in its tooltip (the combo limit
 * price): it is written in the font of its panel.
 */
class ConfirmInfoLabel extends ConfirmTextLabel {

    ConfirmInfoLabel(JComponent panel) {
        setFont(panel.getFont());
    }
}
