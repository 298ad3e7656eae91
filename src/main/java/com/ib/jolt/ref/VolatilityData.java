package com.ib.jolt.ref;

import com.ib.jolt.util.DontObfuscate;

/**
 * The points of a volatility curve and the market status they were taken in. getPointCount,
 * getPoint and getMarketStatus are other names of size, getEntry and getStatus.
 */
@DontObfuscate
public interface VolatilityData {

   int size();

   boolean isEmpty();

   VolPoint getEntry(int i);

   MarketStatus getStatus();

   default int getPointCount() {
      return size();
   }

   default VolPoint getPoint(int i) {
      return getEntry(i);
   }

   default MarketStatus getMarketStatus() {
      return getStatus();
   }
}
