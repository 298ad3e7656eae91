package scanner.sidecar.vehicle;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * A button drawn as its icon alone: no border, background or focus mark.
 */
public class IconButton extends JButton {

    public IconButton() {
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setMargin(new Insets(0, 0, 0, 0));
    }
}
