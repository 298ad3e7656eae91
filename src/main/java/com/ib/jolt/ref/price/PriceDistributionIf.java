package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.DontObfuscate;

/**
 * The distribution of an underlying's price on a date, as a mixture of distributions; null
 * mixture while it is not known.
 */
@DontObfuscate
public class PriceDistributionIf {

   /** The moments of the mixture distribution of the underlying price. */
   public static final class MixDistPrice {
      private final double undPriceMean;
      private final double undPriceDeviation;

      public MixDistPrice(double undPriceMean, double undPriceDeviation) {
         this.undPriceMean = undPriceMean;
         this.undPriceDeviation = undPriceDeviation;
      }

      public double getUndPriceMean() {
         return undPriceMean;
      }

      public double getUndPriceDeviation() {
         return undPriceDeviation;
      }
   }

   private final ContractID conid;
   private final Expiry date;
   private final MixDistPrice mixDistPrice;

   public PriceDistributionIf(ContractID conid, Expiry date, MixDistPrice mixDistPrice) {
      this.conid = conid;
      this.date = date;
      this.mixDistPrice = mixDistPrice;
   }

   public ContractID getConid() {
      return conid;
   }

   public Expiry getDate() {
      return date;
   }

   public MixDistPrice getMixDistPrice() {
      return mixDistPrice;
   }
}
