package jclient.record;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jclient.Instrument2;

/**
 * The market data providers of each instrument.
 */
public class MarketDataProviders {

  private final Map<Instrument2, Set<String>> providers = new HashMap<Instrument2, Set<String>>();

  public synchronized void addProvider(Instrument2 instrument, String provider) {
    providers.computeIfAbsent(instrument, i -> new LinkedHashSet<String>()).add(provider);
  }

  /**
   * @return true if the instrument has no provider left
   */
  public synchronized boolean hasNoProvider(Instrument2 instrument) {
    Set<String> set = providers.get(instrument);
    return set == null || set.isEmpty();
  }

  /**
   * Drops the instrument's providers.
   */
  public synchronized void removeProvider(Instrument2 instrument) {
    providers.remove(instrument);
  }
}
