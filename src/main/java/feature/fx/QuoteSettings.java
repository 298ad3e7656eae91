package feature.fx;

import jclient.ClientApp;

import twslaunch.jutils.ServerClock;

/**
 * How the session's quotes are shown: the price display of each symbol (the FX settings' price
 * displays), and the time that the quotes are stamped with (the server's time in its last time
 * answer).
 */
public class QuoteSettings {

	public long getServerTime() {
		return ServerClock.getTime();
	}

	/** The display of a symbol in the FX settings; the standard format while there are none. */
	public PriceDisplayConfig getDisplayConfig(String symbol) {
		ClientApp app = ClientApp.getInstance();
		belvalio.Settings settings = app == null ? null : app.getSettings();
		return settings == null ? PriceDisplayConfig.DEFAULT : settings.getFxSettings().getArPriceDisplayConfig().getDisplayConfig(symbol);
	}
}
