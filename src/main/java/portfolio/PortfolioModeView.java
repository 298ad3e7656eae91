/*
 * Message type holding the portfolio-mode setting and deciding, per instrument, whether that mode
 * is allowed. isAllowed reads the shared MessageKeys.portfolioMode instance. computeMode either
 * takes the stored value or asks the user through a modal dialog owned by the active window.
 */
package portfolio;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

import feature.messages.MessageKeys;
import feature.messages.MessageType;
import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Instrument2;
import jfix.LogRegistry;

import jutils.Log;

public class PortfolioModeView extends MessageType {
    public static final int STATE_UNSET = -1;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    private PortfolioModeView(final int n) {
        super(n, 3, ApplicationMode.TRADING);
    }

    public static MessageType create(final int n) {
        return new PortfolioModeView(n);
    }

    private int computeMode(final Instrument2 instrument2) {
        Window window = ClientApp.getActiveWindow();
        Log[] array = LogRegistry.getLogs();
        int n = this.getStoredValue();
        // With no logs registered, the stored value is returned unless prompting is enabled and
        // not remembered; in that case the dialog's result is used.
        int result = this.isPromptEnabled() ? 1 : 0;
        if (array == null) {
            if (result != 0) {
                result = this.isRemembered() ? 1 : 0;
                if (array != null) {
                    return result;
                }
                if (result == 0) {
                    n = this.showDialog(window, instrument2);
                }
            }
            result = n;
        }
        return result;
    }

    private int showDialog(final Window window, final Instrument2 instrument2) {
        // The active window is treated as a JDialog whenever it is not a JFrame.
        if (window instanceof JFrame)
            return new PortfolioModeDialog((JFrame)window, this, instrument2).showModal();
        else
            return new PortfolioModeDialog((JDialog)window, this, instrument2).showModal();
    }

    public static boolean isAllowed(final Instrument2 instrument2) {
        Log[] log = LogRegistry.getLogs();
        int mode = ((PortfolioModeView) MessageKeys.portfolioMode).computeMode(instrument2);
        if (log == null) {
            // With no logs registered, the mode is inverted first, so only a computed 0 yields
            // true; 1 and -1 both yield false.
            mode = mode == 0 ? 1 : 0;
        }
        return (mode & 1) != 0;
    }


}
