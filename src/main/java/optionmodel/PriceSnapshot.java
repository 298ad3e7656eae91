package optionmodel;

/**
 * A price as it was frozen, at the close for example; Double.MAX_VALUE when there was none.
 */
public class PriceSnapshot {
   private final double price;

   public PriceSnapshot(double price) {
      this.price = price;
   }

   public double price() {
      return price;
   }

   @Override
   public String toString() {
      return String.valueOf(price);
   }
}
