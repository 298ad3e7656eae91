package feature.messages;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jutils.Log;

/**
 * Opens the links of a message's text pane in the browser.
 */
final class BrowserLinkListener implements HyperlinkListener {
    final MessageDialog owner;
    final JTextPane pane;

    BrowserLinkListener(MessageDialog owner, JTextPane pane) {
        this.owner = owner;
        this.pane = pane;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event) {
        if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED || event.getURL() == null) {
            return;
        }
        try {
            Desktop.getDesktop().browse(new URI(event.getURL().toString()));
        } catch (Exception ex) {
            Log.showError(this.owner, ex.toString());
        }
    }
}
