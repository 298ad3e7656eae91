package jclient.record;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import jclient.Instrument2;

/**
 * The symbols of market data asked for one instrument.
 */
public class RecordGroup {

  private final Instrument2 instrument;
  private final Set<String> symbols = new LinkedHashSet<String>();

  public RecordGroup(Instrument2 instrument, Set<String> symbols) {
    this.instrument = instrument;
    this.symbols.addAll(symbols);
  }

  public Instrument2 getInstrument() {
    return instrument;
  }

  public Set<String> getSymbols() {
    return Collections.unmodifiableSet(symbols);
  }
}
