package scanner.sidecar.vehicle;

/**
 * The action button of a sidecar panel (Apply, OK): a plain button with its text.
 */
public class ActionButton extends javax.swing.JButton {

    public ActionButton(String text) {
        super(text);
        setFocusPainted(false);
    }
}
