package optionmodel;

/**
 * A contract as the option model takes it for one calculation: its id and the price the
 * calculation starts from (Double.MAX_VALUE for none). The model knows a contract by its id, so
 * its symbol and market key are the id as text.
 */
public class ContractSpec {
   private final double price;
   private final int conid;

   public ContractSpec(double price, int conid) {
      this.price = price;
      this.conid = conid;
   }

   public double getPrice() {
      return price;
   }

   public int getConid() {
      return conid;
   }

   public int contractId() {
      return conid;
   }

   public String getSymbol() {
      return String.valueOf(conid);
   }

   public String marketKey() {
      return String.valueOf(conid);
   }

   @Override
   public String toString() {
      return conid + "@" + price;
   }
}
