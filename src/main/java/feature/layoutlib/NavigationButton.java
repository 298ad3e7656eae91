package feature.layoutlib;

import javax.swing.Icon;
import javax.swing.JButton;

/** The arrow button of the detail panel that steps to the previous or next layout. */
class NavigationButton extends JButton
{
    private static final long serialVersionUID = 1L;

    final LayoutDetailPanel panel;

    NavigationButton(LayoutDetailPanel aPanel, Icon aIcon) {
        super(aIcon);
        this.panel = aPanel;
    }
}
