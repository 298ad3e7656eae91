package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.DontObfuscate;

import java.text.ParseException;

/**
 * Reference data of a contract. The text form written by serialize is
 * "type|conid|symbol|currency" followed by the fields of the subclass, also separated by '|';
 * valueOf reads it back into the class of the asset type.
 */
@DontObfuscate
public class Contract {

   /** The kinds of contract. */
   public enum AssetType {
      STK, OPT, FOP, IOPT, WAR, FUT, IND, BOND, BILL, CFD, CASH, BASKET;

      /**
       * @return   true for the kinds priced by an option model
       */
      public boolean isLikeOption() {
         return this == OPT || this == FOP || this == IOPT || this == WAR;
      }

      /**
       * @return   true for the kinds written on an underlying (see DervContract)
       */
      public boolean isDerivative() {
         return isLikeOption() || this == FUT;
      }

      /**
       * @return   true for bonds and bills
       */
      public boolean isFixedIncome() {
         return this == BOND || this == BILL;
      }
   }

   static final String SEP = "|";

   private final ContractID conid;
   private final String symbol;
   private final AssetType assetType;
   private final Currency settlementCurrency;

   // ==================================================================================================================

   public Contract(ContractID conid, String symbol, AssetType assetType, Currency settlementCurrency) {
      this.conid = conid;
      this.symbol = symbol == null ? "" : symbol;
      this.assetType = assetType;
      this.settlementCurrency = settlementCurrency;
   }

   // ==================================================================================================================

   public ContractID getConid() {
      return conid;
   }

   public String getSymbol() {
      return symbol;
   }

   public AssetType getAssetType() {
      return assetType;
   }

   public Currency getSettlementCurrency() {
      return settlementCurrency;
   }

   /**
    * @return   true if the contract is written on an underlying (see DervContract)
    */
   public boolean isDerivative() {
      return false;
   }

   /**
    * @return   the contract at the end of the chain of underlyings; this contract if it has none
    */
   public Contract getGenericUltimateUnderlying() {
      return this;
   }

   // ==================================================================================================================

   /**
    * @return   the text that valueOf reads back; it holds no ',' or '#'
    */
   public String serialize() {
      StringBuilder sb = new StringBuilder();
      sb.append(assetType).append(SEP).append(conid).append(SEP).append(symbol).append(SEP).append(settlementCurrency == null ? "" : settlementCurrency);
      appendFields(sb);
      return sb.toString();
   }

   /**
    * Appends the fields of a subclass, each after a separator.
    */
   protected void appendFields(StringBuilder sb) {
   }

   /**
    * @param s   text written by serialize
    */
   public static Contract valueOf(String s) throws ParseException {
      String[] f = s.split("\\|", -1);
      try {
         AssetType type = AssetType.valueOf(f[0]);
         ContractID id = ContractID.valueOf(f[1]);
         Currency cur = f[3].isEmpty() ? null : Currency.valueOf(f[3]);
         switch (type) {
            case OPT:
            case FOP:
            case IOPT:
            case WAR:
               return new OptionContract(id, f[2], type, cur, underlying(f[4], cur), OptionContract.Right.valueOf(f[5]), Double.parseDouble(f[6]),
                     new Expiry(f[7], null), OptionContract.ExStyle.valueOf(f[8]), OptionContract.PremiumType.valueOf(f[9]));
            case FUT:
               return new FutureContract(id, f[2], cur, underlying(f[4], cur), new Expiry(f[5], null));
            default:
               return new Contract(id, f[2], type, cur);
         }
      } catch (ParseException e) {
         throw e;
      } catch (RuntimeException e) {
         ParseException pe = new ParseException("bad contract: " + s, 0);
         pe.initCause(e);
         throw pe;
      }
   }

   /** The underlying as a serialized derivative names it: by conid only, until the full contract is set. */
   private static Contract underlying(String conid, Currency cur) {
      return new Contract(ContractID.valueOf(conid), "", AssetType.STK, cur);
   }

   // ==================================================================================================================

   /** Contracts are equal when their conids are. */
   @Override
   public boolean equals(Object other) {
      return other instanceof Contract && ((Contract)other).conid.equals(conid);
   }

   @Override
   public int hashCode() {
      return conid.hashCode();
   }

   @Override
   public String toString() {
      return assetType + " " + symbol + " #" + conid;
   }
}
