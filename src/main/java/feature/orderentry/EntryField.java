package feature.orderentry;

import javax.swing.JTextField;

/**
 * The text field of an order entry panel in which the user types a symbol; the list of matching
 * definitions is shown under it while it is on screen.
 */
public class EntryField extends JTextField {
    private static final long serialVersionUID = 1L;
}
