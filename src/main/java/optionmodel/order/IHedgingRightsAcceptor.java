package optionmodel.order;

/**
 * Checks whether an account may hedge with an instrument.
 */
public interface IHedgingRightsAcceptor {

   /** Why hedging was refused: NONE when it was not. */
   enum HedgeECErrorType {
      NONE,
      NO_PERMISSION
   }
}
