/*
 * Puts one label at the left of a horizontal row; trailing glue takes the spare width.
 */
package veldaren;

import javax.swing.Box;
import javax.swing.JLabel;

/**
 * Fila con un JLabel
 */
class LabelRow extends RowPanel {

    LabelRow(JLabel label) {
        super();
        this.add(label);
        this.add(Box.createHorizontalGlue());
    }
}
