/*
 * Puts one button at the left of a horizontal row; trailing glue takes the spare width.
 */
package veldaren;

import javax.swing.Box;
import javax.swing.JButton;

/**
 * Fila con un JButton
 */
class ButtonRow extends RowPanel {

    ButtonRow(JButton alertButton) {
        super();
        this.add(alertButton);
        this.add(Box.createHorizontalGlue());
    }
}
