package veldaren;

import java.awt.Desktop;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jutils.Log;

/**
 * Opens the links clicked in the information of a {@link MarketDataSelectionDialog} (such as the
 * subscription pages) in the system browser. One instance serves all the dialogs.
 */
class ListenerHelper implements HyperlinkListener {

	/** @param access unused; the dialog creates the one instance */
	ListenerHelper(final Void access) {
	}

	@Override
	public void hyperlinkUpdate(final HyperlinkEvent e) {
		if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED || e.getURL() == null) {
			return;
		}
		try {
			Desktop.getDesktop().browse(e.getURL().toURI());
		} catch (Exception ex) {
			Log.warn("Cannot open " + e.getURL(), ex);
		}
	}
}
