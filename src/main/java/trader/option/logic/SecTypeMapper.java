package trader.option.logic;

import jfix.SecurityType;

/**
 * Maps the security type of an underlying to the type of the options listed on it.
 */
public final class SecTypeMapper {

   private SecTypeMapper() {
   }

   /**
    * @return FOP for a future, OPT for a stock or an index, null for a type that has no options
    */
   public static SecurityType toDerivative(SecurityType underlying) {
      if (underlying == SecurityType.FUT) {
         return SecurityType.FOP;
      }
      if (underlying == SecurityType.STK || underlying == SecurityType.IND) {
         return SecurityType.OPT;
      }
      return null;
   }
}
