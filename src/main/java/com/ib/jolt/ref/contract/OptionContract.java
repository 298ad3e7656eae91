package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.DontObfuscate;

/**
 * An option (or option-like contract such as a warrant) on an underlying.
 */
@DontObfuscate
public class OptionContract extends DervContract {

   public enum Right { CALL, PUT }

   /** When the option can be exercised. */
   public enum ExStyle { AMERICAN, EUROPEAN }

   /** How the premium is paid: up front, or marked to market like a future. */
   public enum PremiumType { EQUITYSTYLE, FUTSTYLE }

   private final Right right;
   private final double strike;
   private final Expiry expiry;
   private final ExStyle exStyle;
   private final PremiumType premiumType;

   public OptionContract(ContractID conid, String symbol, AssetType assetType, Currency settlementCurrency, Contract underlying, Right right,
         double strike, Expiry expiry, ExStyle exStyle, PremiumType premiumType) {
      super(conid, symbol, assetType, settlementCurrency, underlying);
      this.right = right;
      this.strike = strike;
      this.expiry = expiry;
      this.exStyle = exStyle;
      this.premiumType = premiumType;
   }

   public Right getRight() {
      return right;
   }

   public double getStrike() {
      return strike;
   }

   public Expiry getExpiry() {
      return expiry;
   }

   public ExStyle getExStyle() {
      return exStyle;
   }

   public PremiumType getPremiumType() {
      return premiumType;
   }

   @Override
   protected void appendFields(StringBuilder sb) {
      super.appendFields(sb);
      sb.append(SEP).append(right).append(SEP).append(strike).append(SEP).append(expiry.serialize()).append(SEP).append(exStyle).append(SEP).append(premiumType);
   }
}
