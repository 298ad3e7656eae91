package jfix;

import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;
import jclient.NoCurrencyException;
import jutils.Log;

public class CurrencyRates {

   /**
    * Shared instance, and the rate map is shared with it.
    */
   private static CurrencyRates INSTANCE = new CurrencyRates();

   private final Map<String, Double> rates = new ConcurrentHashMap<>(20, (float) 0.75, 1);

   public static CurrencyRates getInstance() {
      return INSTANCE;
   }

   /**
    * The input looks like "AUD:0.917347,JPY:0.0068". A malformed pair is logged and skipped, and
    * the other pairs still load. Earlier rates are overwritten, never cleared. Stored rates are
    * USD per unit of the currency.
    */
   public void loadRates(String rates) {
      var strTok = new StringTokenizer(rates, ",");
      while (strTok.hasMoreTokens()) {
         var pair = strTok.nextToken();
         var strTok2 = new StringTokenizer(pair, ":");
         try {
            var ccy = strTok2.nextToken();
            var rate = Double.parseDouble(strTok2.nextToken());
            this.rates.put(ccy, rate);
         } catch (Exception ex) {
            String msg = "Couldn't parse fixed currency rates default values from " + pair + " - " + ex;
            Log.warn(msg);
         }
      }

      // USD falls back to 1.0 so conversions through USD never fail on USD itself.
      if (this.rates.get("USD") == null) {
         this.rates.put("USD", 1.0D);
      }
   }

   /** Converts 'fromValue' in 'fromCode' currency into 'toCode' currency, going through USD.
       This means that converting from a Low value currency (eg JPY) to a High (eg AUD) value causes the return from
       convert to be a small number
    */

   public double convert(String fromCode, double fromValue, String toCode) throws NoCurrencyException {
      // MAX_VALUE (unset) and zero return unchanged before any rate lookup, so an unknown currency
      // cannot throw here.
      if (fromValue == Double.MAX_VALUE || fromValue == 0)
         return fromValue;

      if (Log.sameCode(fromCode, toCode))
         return fromValue;

      // With fromValue 200 at rate 0.5, toUsdValue is 100. Dividing by a target rate of 2.0 gives
      // 50.
      double toUsdValue = Log.sameCode(fromCode, "USD") ? fromValue : (fromValue * getRate(fromCode));
      return Log.sameCode(toCode, "USD") ? toUsdValue : (toUsdValue / getRate(toCode));
   }

   /** Throws if currency ccy is not present or has no positive rate. */

   public Double getRate(String ccy) throws NoCurrencyException {
      Double rate = rates.get(ccy);
      // A non-positive rate counts as missing, which also keeps convert from dividing by zero.
      if (rate == null || rate <= 0)
         throw new NoCurrencyException(ccy);
      return rate;
   }

   /**
    * This is the exchange rate used to convert values in the currency specified by the
    * base currency from account info into the given 'currency'.
    */

   public double getExchangeRate(String currency) {
      String baseCurrencyCode = ClientApp.getSession().baseCurrency();

      try {
         return getRateFromUsd(baseCurrencyCode, currency);
      } catch (NoCurrencyException ex) {
         // With no base currency and the "BASE" code, MAX_VALUE is returned without a warning.
         if (baseCurrencyCode == null && Log.sameCode(currency, "BASE"))
            return Double.MAX_VALUE;

         String msg = "FxRateMgr.getExchangeRate(): NoCurrencyException-" + ex.getMessage() + " baseCurrencyCode=" + baseCurrencyCode + ", currency=" + currency;

         Log.warn(msg);

         return Double.MAX_VALUE;
      }
   }

   /** How much 'fromCode' currency (USD if not a valid code) do we get for 1 'toCode' currency unit? */

   private double getRateFromUsd(String fromCode, String toCode) throws NoCurrencyException {
      // Using AUD at 0.917347, getRateFromUsd("AUD", "USD") is 1 / 0.917347 ≈ 1.0901.
      if (!Log.isValidCode(fromCode))
         fromCode = "USD";
      return convert(toCode, 1.0, fromCode);
   }

   public Set<String> getCurrencyCodes() {
      // Live key view of the concurrent map; later loads show through.
      return rates.keySet();
   }

   public static void main(String[] args) throws NoCurrencyException {
      CurrencyRates.getInstance().rates.put("AUD", 0.917347);
      CurrencyRates.getInstance().rates.put("USD", 1.0);
      double toUsdValue = CurrencyRates.getInstance().getRateFromUsd("AUD", "USD");

      System.out.println(toUsdValue);
   }
}
