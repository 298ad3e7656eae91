package feature.fx;

import java.util.ArrayList;
import java.util.List;

import twslaunch.jutils.ServerClock;

/**
 * How the session's quotes are shown: the price display of each symbol, and the time that the
 * quotes are stamped with (the server's time in its last time answer).
 */
public class QuoteSettings {

	private final List<PriceDisplayConfig> displayConfigs = new ArrayList<PriceDisplayConfig>();

	public long getServerTime() {
		return ServerClock.getTime();
	}

	/**
	 * The display of a symbol: the one set for the symbol itself, else one set for a pair of it,
	 * else the standard format.
	 */
	public synchronized PriceDisplayConfig getDisplayConfig(String symbol) {
		PriceDisplayConfig pair = null;
		for (PriceDisplayConfig config : displayConfigs) {
			if (config.getSymbol().equals(symbol)) {
				if (config.getCurrency().isEmpty()) {
					return config;
				}
				if (pair == null) {
					pair = config;
				}
			}
		}
		return pair != null ? pair : PriceDisplayConfig.DEFAULT;
	}

	/** Sets the display of the config's symbol (and currency), replacing the one set before. */
	public synchronized void setDisplayConfig(PriceDisplayConfig config) {
		for (int i = 0; i < displayConfigs.size(); i++) {
			PriceDisplayConfig old = displayConfigs.get(i);
			if (old.getSymbol().equals(config.getSymbol()) && old.getCurrency().equals(config.getCurrency())) {
				displayConfigs.set(i, config);
				return;
			}
		}
		displayConfigs.add(config);
	}
}
