package feature.company.fundamentals.ui;

import java.awt.Component;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import feature.ssoserver.SsoLinkHandler;

import jutils.Log;

import twslaunch.jutils.LinkOpener;

/**
 * Opens the links clicked in a fundamentals page: single sign-on links through the sign-on
 * handler, any other link in the browser. Hovering over a link does nothing.
 */
class HyperlinkHandler implements HyperlinkListener {
	final Component owner;

	HyperlinkHandler(Component owner) {
		this.owner = owner;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (!HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType())) {
			return;
		}
		String url = e.getDescription();
		if (SsoLinkHandler.isSsoLink(url)) {
			SsoLinkHandler.open(url);
			return;
		}
		try {
			LinkOpener.open(url, true);
		} catch (Exception ex) {
			Log.logException(ex);
		}
	}
}
