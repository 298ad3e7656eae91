/*
 * Holds six prices read from one repeating level of a FIX message and derives spreads from them.
 * Double.MAX_VALUE marks a price as absent, both before any load and in a spread result.
 */
package jfix;

import jutils.Log;

public class QuoteBand {

   private double bidPrice = Double.MAX_VALUE;
   private double askPrice = Double.MAX_VALUE;
   private double bidLimit = Double.MAX_VALUE;
   private double askLimit = Double.MAX_VALUE;
   private double lastBid = Double.MAX_VALUE;
   private double lastAsk = Double.MAX_VALUE;

   public double getBidPrice() {
      return bidPrice;
   }

   public double getAskPrice() {
      return askPrice;
   }

   public double getBidLimit() {
      return bidLimit;
   }

   public double getAskLimit() {
      return askLimit;
   }

   public double getLastBid() {
      return lastBid;
   }

   public double getLastAsk() {
      return lastAsk;
   }

   /**
    * Overwrites all six prices from the given level, so nothing from an earlier load survives.
    */
   public void load(FixMessageFields fields, int level) {
      this.bidPrice = fields.getDouble(6826, level);
      this.askPrice = fields.getDouble(6827, level);
      this.bidLimit = fields.getDouble(6828, level);
      this.askLimit = fields.getDouble(6092, level);
      this.lastBid = fields.getDouble(6093, level);
      this.lastAsk = fields.getDouble(6094, level);
   }

   public double getAskSpreadFromBidLimit() {
      // Absent if either input is absent; otherwise lastAsk minus bidLimit, e.g. 101.5 - 100.0 =
      // 1.5.
      return this.bidLimit == Double.MAX_VALUE || this.lastAsk == Double.MAX_VALUE ? Double.MAX_VALUE : this.lastAsk - this.bidLimit;
   }

   public double getBidSpread() {
      // Pairs bidPrice with askLimit: askLimit 100.75 minus bidPrice 100.25 gives 0.5.
      return this.bidPrice == Double.MAX_VALUE || this.askLimit == Double.MAX_VALUE ? Double.MAX_VALUE : this.askLimit - this.bidPrice;
   }

   public double getAskSpread() {
      // Pairs askPrice with lastBid, so the result is negative when lastBid is below askPrice.
      return this.askPrice == Double.MAX_VALUE || this.lastBid == Double.MAX_VALUE ? Double.MAX_VALUE : this.lastBid - this.askPrice;
   }

   public boolean hasAnyValue() {
      // True as soon as Log.isPresent accepts any one of the six prices.
      return Log.isPresent(this.bidPrice) ||
            Log.isPresent(this.askPrice) ||
            Log.isPresent(this.bidLimit) ||
            Log.isPresent(this.askLimit) ||
            Log.isPresent(this.lastBid)||
            Log.isPresent(this.lastAsk);
   }
}
