package com.ib.jolt.ref;

import com.ib.jolt.util.DontObfuscate;

/**
 * Volatility values and their units.
 */
@DontObfuscate
public final class Volatility {

   /** The time unit a volatility is quoted per, with its one-letter short name. */
   public enum VolUnit {
      PerYear('Y'),
      PerDay('D');

      private final char shortName;

      VolUnit(char shortName) {
         this.shortName = shortName;
      }

      public char getShortName() {
         return shortName;
      }

      /**
       * @return the unit of that short name; IllegalArgumentException for another letter
       */
      public static VolUnit valueOf(char shortName) {
         for (VolUnit u : values()) {
            if (u.shortName == shortName) {
               return u;
            }
         }
         throw new IllegalArgumentException("no volatility unit " + shortName);
      }
   }

   private Volatility() {
   }
}
