package jcolumn;

import javax.swing.JTextField;

import jclient.Instrument;

/**
 * Makes a text field show prices: right aligned, with the instrument's description as tooltip.
 */
public final class PriceFieldDecorator {

    private PriceFieldDecorator() {
    }

    public static void apply(JTextField field, Instrument instrument) {
        field.setHorizontalAlignment(JTextField.RIGHT);
        field.setToolTipText(instrument == null ? null : String.valueOf(instrument));
    }
}
