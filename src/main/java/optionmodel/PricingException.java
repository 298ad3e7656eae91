package optionmodel;

/**
 * Thrown when a model value cannot be computed: no valid model, or a model still waiting for its
 * data.
 */
public class PricingException extends Exception {

   public PricingException() {
      super("no valid option model");
   }

   public PricingException(String message) {
      super(message);
   }
}
