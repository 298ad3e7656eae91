package feature.cttscan;

import torlerel.TorleRelBase;
import torlerel.GenericTick;

import java.util.HashMap;

public class TickBondTypeCache
{
  /**
   * One TorleRelBase per key. A miss creates the value, registers it with GenericTick and
   * stores it, so registration happens once per key.
   */
  private static final HashMap<TickBondKey, TorleRelBase> cache = new HashMap();
  private static String exchange = "TOMSBONDM";
  private static BondTypeManager.BondType[] bondTypes;
  
  // Toggles the muni exchange and reports the new one
  public static String describeExchange() {
    int[] flags = BondTypeManager.BondType.flags();
    // The exchange changes only when flags() is non-null. Otherwise the current exchange is
    // reported unchanged.
    if (flags != null) {
      if (exchange.equals("TOMSBONDM"))
        exchange = "TOMSBOND";
      else
        exchange = "TOMSBONDM";
    }
    return "Muni Exchange Set to: " + exchange;
  }
  
  public static BondTypeManager.BondType[] getBondTypes() {
    int[] flags = BondTypeManager.BondType.flags();
    // Filled lazily from values() on first call. With flags() null it is never filled.
    if ((flags != null) && (bondTypes == null))
      bondTypes = BondTypeManager.BondType.values();
    return bondTypes;
  }
  
  private static TorleRelBase lookup(TickBondKey tickBondKey) {
    TorleRelBase torleRelBase = cache.get(tickBondKey);
    if (torleRelBase == null)
    {
      torleRelBase = tickBondKey.create();
      GenericTick.register(torleRelBase);
      cache.put(tickBondKey, torleRelBase);
    }
    return torleRelBase;
  }
  
  static String getExchangeName() { return exchange; }
  
  static TorleRelBase resolve(TickBondKey key) {
    return lookup(key);
  }
  
}
