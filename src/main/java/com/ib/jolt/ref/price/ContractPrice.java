package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

/**
 * The prices of a contract that the models value its derivatives against: bid, ask, last, close
 * (NaN when there is none) and the price the analytics server set, if any. The preferred price is
 * the first one there is of: the server's price, the bid/ask mid, the ask, the bid, the last, the
 * close; its method tells which one it is.
 */
@DontObfuscate
public class ContractPrice {

   /** Where the preferred price comes from. */
   public enum PreferPriceMethod {
      SERVER_MODE,
      BID_ASK_MID,
      NOTHING_ASK_MID,
      BID_NOTHING_MID,
      LAST_ONLY,
      CLOSE_ONLY
   }

   private final ContractID conid;
   private final double bid;
   private final double ask;
   private final double last;
   private final double close;
   private final double serverPrice;

   public ContractPrice(ContractID conid, double bid, double ask, double last, double close, double serverPrice) {
      this.conid = conid;
      this.bid = bid;
      this.ask = ask;
      this.last = last;
      this.close = close;
      this.serverPrice = serverPrice;
   }

   /**
    * The prices of a quote, which has no close and no server price.
    */
   public ContractPrice(Quote quote) {
      this(quote.getConid(), quote.getBid(), quote.getAsk(), quote.getLast(), Double.NaN, Double.NaN);
   }

   public ContractID getConid() {
      return conid;
   }

   public double getBid() {
      return bid;
   }

   public double getAsk() {
      return ask;
   }

   public double getLast() {
      return last;
   }

   public double getClose() {
      return close;
   }

   /**
    * @return where the preferred price comes from; null when the contract has no price at all
    */
   public PreferPriceMethod getPreferPriceMethod() {
      if (isPrice(serverPrice))
         return PreferPriceMethod.SERVER_MODE;
      if (isPrice(bid) && isPrice(ask))
         return PreferPriceMethod.BID_ASK_MID;
      if (isPrice(ask))
         return PreferPriceMethod.NOTHING_ASK_MID;
      if (isPrice(bid))
         return PreferPriceMethod.BID_NOTHING_MID;
      if (isPrice(last))
         return PreferPriceMethod.LAST_ONLY;
      if (isPrice(close))
         return PreferPriceMethod.CLOSE_ONLY;
      return null;
   }

   /**
    * @return the preferred price of the contract as an underlying; NaN when it has none
    */
   public double getPreferredUndPrice() {
      PreferPriceMethod method = getPreferPriceMethod();
      if (method == null)
         return Double.NaN;
      switch (method) {
         case SERVER_MODE:
            return serverPrice;
         case BID_ASK_MID:
            return (bid + ask) / 2;
         case NOTHING_ASK_MID:
            return ask;
         case BID_NOTHING_MID:
            return bid;
         case LAST_ONLY:
            return last;
         default:
            return close;
      }
   }

   private static boolean isPrice(double value) {
      return !Double.isNaN(value) && value > 0;
   }

   @Override
   public String toString() {
      return "ContractPrice " + conid + " " + bid + "/" + ask + " last " + last + " close " + close;
   }
}
