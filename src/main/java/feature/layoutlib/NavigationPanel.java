package feature.layoutlib;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/** The strip of the detail panel that holds a navigation button. */
class NavigationPanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    final LayoutDetailPanel panel;

    NavigationPanel(LayoutDetailPanel aPanel, LayoutManager aLayout) {
        super(aLayout);
        this.panel = aPanel;
    }
}
