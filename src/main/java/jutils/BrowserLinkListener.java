package jutils;

import java.awt.Desktop;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens the links clicked in an HTML pane in the system browser. */
final class BrowserLinkListener implements HyperlinkListener {
	private final HtmlTextPane pane;

	BrowserLinkListener(HtmlTextPane pane) {
		this.pane = pane;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED || e.getURL() == null) {
			return;
		}
		if (!Log.checkLink(e.getURL())) {
			Log.warn("Not opening link " + e.getURL() + " from " + pane.getName());
			return;
		}
		try {
			Desktop.getDesktop().browse(e.getURL().toURI());
		} catch (Exception ex) {
			Log.warn("Cannot open " + e.getURL(), ex);
		}
	}
}
