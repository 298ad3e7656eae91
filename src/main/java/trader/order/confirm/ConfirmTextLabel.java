package trader.order.confirm;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A text of the order confirmation: a value cell, aligned as its column is. Focus passes it by.
 */
public class ConfirmTextLabel extends JLabel {

    public ConfirmTextLabel() {
        this("");
    }

    /** An empty label aligned as the SwingConstants value given (LEFT, CENTER, RIGHT ...). */
    public ConfirmTextLabel(int alignment) {
        super("", alignment);
        setFocusable(false);
    }

    public ConfirmTextLabel(String text) {
        super(text);
        setFocusable(false);
    }

    /** The component that shows the text. */
    public JComponent component() {
        return this;
    }
}
