package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

/**
 * Bid, ask and last price of a contract as the reference store receives them.
 */
@DontObfuscate
public class Quote {

   private final ContractID conid;
   private final double bid;
   private final double ask;
   private final double last;

   public Quote(ContractID conid, double bid, double ask, double last) {
      this.conid = conid;
      this.bid = bid;
      this.ask = ask;
      this.last = last;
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
}
