package optionmodel;

import jccp.MarketDataType;

/**
 * A user of an option model: it registers with a calculation mode ({@link CalcVisitor#setMode}),
 * names the market data types its values are computed from, and accepts the model after each
 * calculation in its mode to read the values.
 */
public interface ModelUser {

   /** @return true when the user's values are computed from the market data type */
   boolean usesDataType(MarketDataType type);

   /** Reads the values of the model just calculated. */
   void accept(CalcVisitor visitor);

   /** @return true when the user takes the market data type */
   default boolean has(MarketDataType type) {
      return usesDataType(type);
   }
}
