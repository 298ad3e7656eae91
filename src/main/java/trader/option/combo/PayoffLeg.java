package trader.option.combo;

/**
 * One leg of a combo as the payoff chart draws it: bought or sold, the price it turns at (an
 * option's strike, or the stock's price for a stock leg), whether an option is a call, and its
 * quantity. The chart sorts the legs by that price, numbers the distinct prices as levels and sums
 * the legs' payoffs at each level.
 */
class PayoffLeg implements Comparable<PayoffLeg> {

  private final boolean sell;
  private final double price;
  private final boolean stock;
  private final boolean call;
  private final int quantity;
  /** The level of the leg's price among the combo's prices, from 1. */
  private int level;

  /** A stock leg; its quantity counts lots of 100 shares. */
  PayoffLeg(boolean sell, double price, int lots) {
    this.sell = sell;
    this.price = price;
    this.stock = true;
    this.call = false;
    this.quantity = lots;
  }

  /** An option leg: a put, or else a call. */
  PayoffLeg(boolean sell, double strike, boolean put, int quantity) {
    this.sell = sell;
    this.price = strike;
    this.stock = false;
    this.call = !put;
    this.quantity = quantity;
  }

  double getPrice() {
    return price;
  }

  /** Sets the level of the leg's price. */
  void setFilled(int level) {
    this.level = level;
  }

  /**
   * The leg's payoff at a level, in levels times its quantity: a call gains above its level, a put
   * below, stock on both sides; a sold leg the opposite.
   */
  int getTotal(int at) {
    int diff = at - level;
    int value = stock ? diff : call ? Math.max(0, diff) : Math.max(0, -diff);
    value *= quantity;
    return sell ? -value : value;
  }

  @Override
  public int compareTo(PayoffLeg other) {
    return Double.compare(price, other.price);
  }
}
