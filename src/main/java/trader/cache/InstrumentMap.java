package trader.cache;

import jalrotor.PortfolioCashPosition;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class InstrumentMap extends ConcurrentHashMap<String, PortfolioCashPosition> {

  /**
   * Keyed by name, so a repeated name replaces the earlier position, and a null name throws.
   */
  public void addInstrument(PortfolioCashPosition position) {
    put(position.getName(), position);
  }

  public Iterator<PortfolioCashPosition> instruments() {
    return values().iterator();
  }

}
