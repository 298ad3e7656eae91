package feature.rss.browser;

import java.awt.Window;

import jclient.ClientApp;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The news browsing of one tab: the news windows (classes of the feature.rss packages) that were
 * opened over the tab's window. Tabable creates one with each tab and closes it when the tab is
 * disposed, which closes those windows too.
 */
public class RssBrowser {
	private static final String NEWS_PACKAGE = "feature.rss.";
	private final ClientApp app;
	private final Tabable tabable;
	private boolean closed;

	public RssBrowser(final ClientApp app, final Tabable tabable) {
		this.app = app;
		this.tabable = tabable;
	}

	/**
	 * Disposes the news windows owned by the tab's window; a second call does nothing.
	 */
	public void close() {
		if (closed) {
			return;
		}
		closed = true;
		final TabEvent window = app != null ? tabable.getTabEvent() : null;
		if (window == null) {
			return;
		}
		for (final Window owned : window.getOwnedWindows()) {
			if (owned.getClass().getName().startsWith(NEWS_PACKAGE)) {
				owned.dispose();
			}
		}
	}
}
