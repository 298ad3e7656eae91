package optionmodel;

/**
 * The option price that an implied volatility is computed from.
 */
public enum VolatilityPriceMethod {
   BID,
   ASK,
   LAST,
   MID,
   IMPLIED,
   THEO,
   MODEL_VOL
}
