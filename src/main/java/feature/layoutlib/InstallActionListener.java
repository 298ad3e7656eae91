package feature.layoutlib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** Adds the shown layout to the user's layouts. */
class InstallActionListener implements ActionListener
{
    final LayoutDetailPanel panel;

    InstallActionListener(LayoutDetailPanel aPanel) {
        this.panel = aPanel;
    }

    @Override
    public void actionPerformed(ActionEvent aEvent) {
        LayoutBrowser browser = (LayoutBrowser) SwingUtilities.getAncestorOfClass(LayoutBrowser.class, panel);
        if (browser != null) {
            browser.installShown();
        }
    }
}
