package feature.orderentry;

import java.awt.Color;

import javax.swing.JTextField;

/**
 * An order entry field that shows whether its value is valid: an invalid value is painted red and
 * the field's tooltip tells why.
 */
public class ValidatedField extends JTextField {
    private static final long serialVersionUID = 1L;

    private static final Color INVALID_BACKGROUND = new Color(255, 200, 200);

    private Color validBackground;

    /**
     * @param valid whether the value is valid
     * @param warning what is wrong with an invalid value; ignored for a valid one
     */
    public void setValidField(boolean valid, String warning) {
        if (validBackground == null) {
            validBackground = getBackground();
        }
        setBackground(valid ? validBackground : INVALID_BACKGROUND);
        setToolTipText(valid ? null : warning);
    }
}
