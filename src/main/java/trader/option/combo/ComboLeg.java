/*
 * Value object for one combo leg, either an option (put or call) or a stock, with side, quantity,
 * price and a mutable filled value; legs sort by price alone.
 */
package trader.option.combo;

class ComboLeg implements Comparable<ComboLeg> {   // one leg of a combo: option or stock, side and quantity

   private final boolean buy, stock, put;
   private final int quantity;
   private final double price;
   private int filled;

   public void setFilled(int filled_) {
      filled = filled_;
   }

   public double getPrice() {
      return price;
   }

   ComboLeg(boolean buy_, double price_, boolean put_, int quantity_) { // constructor for options
      buy = buy_;
      price = price_;
      put = put_;
      stock = false;
      quantity = quantity_;
   }

   ComboLeg(boolean buy_, double price_, int quantity_) {   // constructor for stocks
      buy = buy_;
      stock = true;
      put = false;
      price = price_;
      quantity = quantity_;
   }

   /**
    * Example: a bought call with filled 100 and quantity 2 at selectedVolume 110 gives (-1 - 0 +
    * 10) * 2 = 18; a sold stock with filled 5 and quantity 1 at 110 gives (0 - 5 - 110) * 1 =
    * -115.
    */
   public int getTotal(int selectedVolume) {
      return (getSign() - getFilledCount() + getLegValue(selectedVolume)) * quantity;
   }

   public int getSign() {
      if (stock)
         return 0;
      return buy?-1:1;
   }

   public int getFilledCount() {
      return stock?filled:0;
   }

   public int getLegValue(int selectedVolume) {
      if (stock)
         return buy?selectedVolume:-selectedVolume;
      // Puts take filled minus volume, calls volume minus filled, both floored at zero; a sell
      // negates the result.
      int ratio = put ? Math.max(filled-selectedVolume, 0): Math.max(selectedVolume-filled, 0);
      return buy?ratio:-ratio;
   }

   @Override
   public String toString() {
      return String.format("%s %s %s @ (%s,%s)", buy?"Buy":"Sell", quantity, stock?"Stock":"Opt "+(put?"Put":"Call"), filled, price);
   }

   @Override
   public int compareTo(ComboLeg that) {
      // Only price is compared, so legs of different side or type with equal prices tie.
      if (this.price < that.price)
         return -1;
      if (this.price > that.price)
         return 1;
      return 0;
   }
}
