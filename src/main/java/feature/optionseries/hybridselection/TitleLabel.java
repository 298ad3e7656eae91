/*
 * Title label that turns every font it is given into the bold form of that font, so a later font
 * change from any caller still leaves the heading bold.
 */
package feature.optionseries.hybridselection;

import java.awt.Font;

import javax.swing.JLabel;

class TitleLabel
                extends
                   JLabel {
    public TitleLabel(String text) {
        super(text);
    }

    /**
     * Revise so font always remains bold.
     * 
     * @see javax.swing.JComponent#setFont(java.awt.Font)
     */
    @Override
    public void setFont(Font font) {
        super.setFont(font.deriveFont(Font.BOLD));
    }
}
