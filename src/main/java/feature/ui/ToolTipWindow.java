package feature.ui;

import java.awt.Window;

import javax.swing.JWindow;

/**
 * The window in which a table shows the tool tip of a cell whose text does not fit.
 */
public class ToolTipWindow extends JWindow {
    private static final long serialVersionUID = 1L;

    public ToolTipWindow(Window owner) {
        super(owner);
    }
}
