package veldaren;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * RowPanel listo para añadir
 */
class RowPanel extends JPanel {

    RowPanel() {
        super();
        // Children line up left to right in the order they are added.
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }
}
