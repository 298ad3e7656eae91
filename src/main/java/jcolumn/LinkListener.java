package jcolumn;

import java.awt.Desktop;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens the links clicked in a LinkPanel's text in the system browser.
 */
class LinkListener implements HyperlinkListener {

    final LinkPanel panel;

    LinkListener(LinkPanel panel) {
        this.panel = panel;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event) {
        if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED || event.getURL() == null
                || !Desktop.isDesktopSupported()) {
            return;
        }
        try {
            Desktop.getDesktop().browse(event.getURL().toURI());
        } catch (Exception e) {
            jutils.Log.error(e);
        }
    }
}
