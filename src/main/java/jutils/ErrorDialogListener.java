package jutils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import twslaunch.trader.common.about.AboutInfo;

/**
 * Listener used by {@link ComponentPrinter} for the links of the printing error message.
 */
final class ErrorDialogListener implements ActionListener {

    /**
     * Handles link click
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Every link in the message opens the same about dialog.
        AboutInfo.showDialog();
        return;
    }
}
