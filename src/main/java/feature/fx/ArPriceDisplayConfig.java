package feature.fx;

import feature.fx.cell.PriceDisplayListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mivalia.DontObfuscate;

/**
 * The price displays of the FX cells, one a symbol (or a pair of it); the cells listen to show
 * their prices again when one changes.
 */
public class ArPriceDisplayConfig extends ArrayList<PriceDisplayConfig> implements DontObfuscate {

	private static final long serialVersionUID = 1L;

	private final transient List<PriceDisplayListener> listeners = new CopyOnWriteArrayList<PriceDisplayListener>();

	public void addListener(PriceDisplayListener listener) {
		listeners.add(listener);
	}

	public void removeListener(PriceDisplayListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The display of a symbol: the one set for the symbol itself, else one set for a pair of it,
	 * else the standard format.
	 */
	public synchronized PriceDisplayConfig getDisplayConfig(String symbol) {
		PriceDisplayConfig pair = null;
		for (PriceDisplayConfig config : this) {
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
	public void setDisplayConfig(PriceDisplayConfig config) {
		synchronized (this) {
			boolean replaced = false;
			for (int i = 0; i < size() && !replaced; i++) {
				PriceDisplayConfig old = get(i);
				if (old.getSymbol().equals(config.getSymbol()) && old.getCurrency().equals(config.getCurrency())) {
					set(i, config);
					replaced = true;
				}
			}
			if (!replaced) {
				add(config);
			}
		}
		for (PriceDisplayListener listener : listeners) {
			listener.quoteDisplayChanged();
		}
	}
}
