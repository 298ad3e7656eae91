package com.ib.jolt.ref.interest;

import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.ref.contract.ContractID;

import java.text.ParseException;

/**
 * The interest rates of a currency as published under a rate contract: rates at tenors in years.
 * Its text form is "conid|currency|years:rate,years:rate,...", holding no '#'.
 */
@DontObfuscate
public class Interest implements Cloneable {

   private final ContractID contractId;
   private final Currency currency;
   private double[] years;
   private double[] rates;

   public Interest(ContractID contractId, Currency currency, double[] years, double[] rates) {
      this.contractId = contractId;
      this.currency = currency;
      this.years = years.clone();
      this.rates = rates.clone();
   }

   public ContractID getContractId() {
      return contractId;
   }

   public Currency getCurrency() {
      return currency;
   }

   /** The tenors of the curve in years. */
   public double[] getYears() {
      return years.clone();
   }

   /** The rate at each tenor, as a fraction. */
   public double[] getRates() {
      return rates.clone();
   }

   /**
    * @return the curve of the rates
    */
   public ChangeParameters getCurve() {
      return new ChangeParameters(years, rates);
   }

   public String serialize() {
      StringBuilder sb = new StringBuilder();
      sb.append(contractId).append('|').append(currency).append('|');
      for (int i = 0; i < years.length; i++) {
         sb.append(i == 0 ? "" : ",").append(years[i]).append(':').append(rates[i]);
      }
      return sb.toString();
   }

   /**
    * @param s   text written by serialize
    */
   public static Interest parse(String s) throws ParseException {
      try {
         String[] f = s.split("\\|", -1);
         String[] points = f[2].isEmpty() ? new String[0] : f[2].split(",");
         double[] years = new double[points.length];
         double[] rates = new double[points.length];
         for (int i = 0; i < points.length; i++) {
            String[] p = points[i].split(":");
            years[i] = Double.parseDouble(p[0]);
            rates[i] = Double.parseDouble(p[1]);
         }
         return new InterestSeries(ContractID.valueOf(f[0]), Currency.valueOf(f[1]), years, rates);
      } catch (RuntimeException e) {
         ParseException pe = new ParseException("bad interest: " + s, 0);
         pe.initCause(e);
         throw pe;
      }
   }

   @Override
   public Object clone() {
      try {
         Interest copy = (Interest)super.clone();
         copy.years = years.clone();
         copy.rates = rates.clone();
         return copy;
      } catch (CloneNotSupportedException e) {
         throw new AssertionError(e);
      }
   }

   @Override
   public String toString() {
      return serialize();
   }
}
