package belvalio;

import jclient.ClientApp;

import jutils.Log;

/**
 * The RSS work that follows the first action event after the news settings made their link
 * patterns while offline: it tells the application's settings listeners (RSS_SETTINGS) that the
 * news settings are to be read again, so the RSS views refresh with the session up.
 */
class NewsSettingsRefresh implements Runnable {
	/** The property name under which the change is told. */
	static final String RSS_SETTINGS = "RSS_SETTINGS";

	/** The news settings that queued the refresh. */
	private final Object source;

	NewsSettingsRefresh(Object source) {
		this.source = source;
	}

	@Override
	public void run() {
		Log.debug("news settings refresh");
		ClientApp.getInstance().getPropertySupport().firePropertyChange(RSS_SETTINGS, null, source);
	}
}
