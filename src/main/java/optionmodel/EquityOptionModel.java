package optionmodel;

/**
 * The option model of an equity: how its values are computed for an account.
 */
public final class EquityOptionModel {

   /**
    * How an account's model values are computed: not at all, automatically on every change, on
    * each direct request, or paced, at most once in an interval.
    */
   public enum CalculationMode {
      NONE,
      AUTO,
      DIRECT,
      PACED
   }

   private EquityOptionModel() {
   }
}
