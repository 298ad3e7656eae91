package veldaren;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * RowPanel listo para añadir
 */
public class RowPanel extends JPanel {

    public RowPanel() {
        super();
        // Children line up left to right in the order they are added.
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    /** A row that starts with the component. */
    public RowPanel(java.awt.Component first) {
        this();
        this.add(first);
    }
}
