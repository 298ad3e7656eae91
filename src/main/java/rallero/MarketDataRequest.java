/*
 * Value object describing one market data subscription: a session id, a market and product code, a
 * location, delayed and frozen flags, and an optional Flags filter. Its equals and hashCode
 * compare and combine the same seven fields, so equal requests can serve as one key. The
 * constructor may replace the session id given for a delayed, filtered request with an id taken
 * from the symbol map. The hash is computed lazily and cached.
 */
package rallero;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.MarketCodes;

import jalrorio.Flags;

import jfix.SymbolIdMap;

import jutils.Log;

import torlerel.GenericTick;

import twslaunch.jutils.ObjectChecks;

public class MarketDataRequest {
   private int sessionId;
   private Flags filter;
   private int marketCode;
   private int productCode;
   private String location;
   private boolean delayed;
   private boolean genTickFrozen;
   /**
    * A value of 0 means the hash has not been computed yet. A hash that really equals 0 is
    * therefore recomputed on every call.
    */
   private int cachedHash;

   /**
    * Reached only through the package-private constructor below.
    */
   private MarketDataRequest(Instrument2 instrument, int currentSessionId, Flags f, int mc, int pc, String loc, boolean del, boolean fr) {
      int mask = DeepLimits.getDefaultMask();
      if (mask != 0) {
         // Delayed requests with a filter may be mapped to another session id by symbol.
         if (del && f != null && f.count() > 0) {
            SymbolIdMap symbolMap = ClientApp.getInstance().getSymbolConfig().getSymbolMap();
            String symbol = instrument.getSymbol();
            if (mask == 0) {
               return;
            }

            // A symbol missing from the map, or a null map, keeps the caller's session id.
            if (symbolMap != null && symbolMap.contains(symbol)) {
               currentSessionId = symbolMap.idOf(symbol);
            }
         }

         this.sessionId = currentSessionId;
         this.filter = f;
         this.marketCode = mc;
         this.productCode = pc;
         this.location = loc;
         this.delayed = del;
         this.genTickFrozen = fr;
      }
   }

   @Override
   public String toString() {
      int mode = DeepLimits.getMode();
      StringBuilder builder = new StringBuilder(100);
      // When getMode() returns 0, the output reads like "<market description> 7@LOC delayed=true
      // genTickFrozen=false", followed by "/" and the filter when one is set.
      StringBuilder result = builder.append(MarketCodes.describe(this.marketCode, this.productCode)).append(" ").append(this.sessionId).append("@").append(this.location).append(" delayed=").append(this.delayed);
      String suffix = " genTickFrozen=";
      if (mode == 0) {
         result = result.append(suffix).append(this.genTickFrozen);
         suffix = this.filter != null ? "/" + this.filter : "";
      }

      result.append(suffix);
      return builder.toString();
   }

   @Override
   public int hashCode() {
      int mode = DeepLimits.getMode();
      // Uses the usual 31-multiplier combination over the fields that equals compares. The fields
      // are written only in the constructor, so the cached value stays valid.
      if (mode == 0 && this.cachedHash == 0) {
         int result = 1;
         result = 31 * result + this.sessionId;
         result = 31 * result + this.marketCode;
         result = 31 * result + this.productCode;
         result = 31 * result + (this.delayed ? 1 : 0);
         result = 31 * result + (this.genTickFrozen ? 1 : 0);
         result = 31 * result + Log.hashOf((Object) this.location);
         result = 31 * result + Log.hashOf(this.filter);
         this.cachedHash = result;
      }

      return this.cachedHash;
   }

   @Override
   public boolean equals(Object obj) {
      int mode = DeepLimits.getMode();
      Object target = this;
      if (mode == 0) {
         if (this == obj) {
            return true;
         }

         target = obj;
      }

      boolean sameType = target instanceof MarketDataRequest;
      if (mode != 0) {
         return sameType;
      }

      if (!sameType) {
         return false;
      }

      // Location and filter are compared with ObjectChecks.equal; the other five fields are
      // compared directly.
      MarketDataRequest other = (MarketDataRequest)obj;
      return this.sessionId == other.sessionId
            && this.marketCode == other.marketCode
            && this.productCode == other.productCode
            && this.delayed == other.delayed
            && this.genTickFrozen == other.genTickFrozen
            && ObjectChecks.equal(this.location, other.location)
            && ObjectChecks.equal(this.filter, other.filter);
   }

   /**
    * Package-private entry point. The GenericTick argument is not used.
    */
   MarketDataRequest(Instrument2 instrument, int currentSessionId, Flags f, int mc, int pc, String loc, boolean del, boolean fr, GenericTick access) {
      this(instrument, currentSessionId, f, mc, pc, loc, del, fr);
   }
}
