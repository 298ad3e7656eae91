package rallero;

import jfix.SymbolIdMap;

/**
 * The client's market data configuration by symbol: which market data session serves a symbol
 * (MarketDataRequest maps a delayed filtered request to it).
 */
public class SymbolConfig {
   private final SymbolIdMap symbolMap = new SymbolIdMap();

   public SymbolIdMap getSymbolMap() {
      return symbolMap;
   }
}
