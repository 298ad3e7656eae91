package feature.ui.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.Log;

/**
 * Logs the links clicked in the demonstration balloon.
 */
class DemoLinkListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
        Log.info("Balloon link: " + e.getActionCommand());
    }
}
