package veldaren.newpage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hears a change of the page's origin and selects the page's default again.
 */
class OriginActionListener implements ActionListener {
    final NewPagePanel panel;

    OriginActionListener(NewPagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        NewPagePanel.syncDefaults(panel);
    }
}
