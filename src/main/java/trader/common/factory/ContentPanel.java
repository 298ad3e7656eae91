package trader.common.factory;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel that holds the view of a window cell; views find it among their ancestors.
 */
public class ContentPanel extends JPanel {

    public ContentPanel() {
        super(new BorderLayout());
    }
}
