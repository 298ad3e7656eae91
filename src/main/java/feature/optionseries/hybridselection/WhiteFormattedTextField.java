/*
 * Formatted text field whose background always becomes white, whatever color any caller passes to
 * setBackground. It is built with the caller's formatter and keeps a reference to its custom-value
 * item.
 */
package feature.optionseries.hybridselection;

import java.awt.Color;

import javax.swing.JFormattedTextField;

class WhiteFormattedTextField
                             extends
                                JFormattedTextField {
    WhiteFormattedTextField(RadioFieldSelectionItem item,
                                    AbstractFormatter formatter) {
        super(formatter);
        this.owner = item;
    }

    final RadioFieldSelectionItem owner;

    /**
     * Always set background to white.
     * 
     * @see java.awt.Component#setBackground(java.awt.Color)
     */
    @Override
    public void setBackground(Color bg) {
        super.setBackground(Color.white);
    }
}
