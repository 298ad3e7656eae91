package feature.layoutlib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** The detail panel's header button: back to the list of layouts. */
class MainButtonListener implements ActionListener
{
    final LayoutDetailPanel panel;

    MainButtonListener(LayoutDetailPanel aPanel) {
        this.panel = aPanel;
    }

    @Override
    public void actionPerformed(ActionEvent aEvent) {
        LayoutBrowser browser = (LayoutBrowser) SwingUtilities.getAncestorOfClass(LayoutBrowser.class, panel);
        if (browser != null) {
            browser.showList();
        }
    }
}
