/*
 * Builds an indented horizontal row with a radio button, given its text here, and an optional
 * combo box beside it.
 */
package veldaren;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

/**
 * Fila con un JRadioButton y un JComboBox opcional
 *
 */
class RadioRow extends RowPanel {

    RadioRow(JRadioButton radioButton, String text, JComboBox cB, int strutLen) {
        super();
        radioButton.setText(text);
        // A fixed strut of strutLen pixels indents the row before the button.
        this.add(Box.createHorizontalStrut(strutLen));
        this.add(radioButton);
        // A null combo box is just left out.
        if (cB != null) {
            this.add(cB);
        }
        this.add(Box.createHorizontalGlue());
    }
}
