package feature.orderentry;

import javax.swing.plaf.basic.BasicComboPopup;

import veldaren.ExtendedComboBox;

/**
 * The list popup of the speed order type combo. Its combo is an ExtendedComboBox, which reports
 * the width its items need while the popup is sized, so the list is never cut off.
 */
class OrderTypePopup extends BasicComboPopup {
    private static final long serialVersionUID = 1L;

    final SpeedOrderTypeCombo$SpeedOrderTypeComboUI ui;

    OrderTypePopup(final SpeedOrderTypeCombo$SpeedOrderTypeComboUI ui, final ExtendedComboBox comboBox) {
        super(comboBox);
        this.ui = ui;
    }
}
