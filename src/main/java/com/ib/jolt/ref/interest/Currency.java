package com.ib.jolt.ref.interest;

import com.ib.jolt.util.DontObfuscate;

import java.io.Serializable;

/**
 * A currency by its ISO code (USD, EUR, ...). Messages carry the code, which valueOf reads back;
 * two currencies are equal when their codes are.
 */
@DontObfuscate
public final class Currency implements Comparable<Currency>, Serializable {

   private static final long serialVersionUID = 1L;

   public static final Currency USD = new Currency("USD");

   private final String code;

   // ==================================================================================================================

   /**
    * @param code   the ISO code; null is taken as the empty code
    */
   public Currency(String code) {
      this.code = code == null ? "" : code.trim().toUpperCase();
   }

   public static Currency valueOf(String code) {
      return USD.code.equalsIgnoreCase(code) ? USD : new Currency(code);
   }

   // ==================================================================================================================

   public String getCode() {
      return code;
   }

   @Override
   public int compareTo(Currency other) {
      return code.compareTo(other.code);
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof Currency && ((Currency)other).code.equals(code);
   }

   @Override
   public int hashCode() {
      return code.hashCode();
   }

   @Override
   public String toString() {
      return code;
   }
}
