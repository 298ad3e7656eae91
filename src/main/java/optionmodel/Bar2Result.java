package optionmodel;

/**
 * The result of a direct calculation: the implied volatility, rounded for the side, of the
 * contract at the price it was calculated for.
 */
public class Bar2Result {

   /** No price or no calculator: nothing was calculated. */
   public static final Bar2Result EMPTY = new Bar2Result(Double.MAX_VALUE, null);

   private final double volatility;
   private final ContractSpec contract;

   public Bar2Result(double volatility, ContractSpec contract) {
      this.volatility = volatility;
      this.contract = contract;
   }

   /** @return the volatility, Double.MAX_VALUE when none could be found */
   public double getVolatility() {
      return volatility;
   }

   /** @return the contract with the price the volatility was calculated for; null for EMPTY */
   public ContractSpec getContract() {
      return contract;
   }

   @Override
   public String toString() {
      return "Bar2Result[" + contract + " vol=" + volatility + "]";
   }
}
