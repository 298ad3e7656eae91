package jalrorio.order;

/**
 * The prices an order gives the legs of its combo, one a leg, Double.MAX_VALUE for a leg without
 * a price of its own.
 */
public class LegPrices {
  private final double[] prices;

  public LegPrices(final int legCount) {
    this.prices = new double[legCount];
    clear();
  }

  public int size() {
    return prices.length;
  }

  /** The price of the leg; Double.MAX_VALUE when it has none or there is no such leg. */
  public double getPrice(final int leg) {
    return leg >= 0 && leg < prices.length ? prices[leg] : Double.MAX_VALUE;
  }

  /** Sets the price of the leg; a leg past the combo's legs is ignored. */
  public void setPrice(final int leg, final double price) {
    if (leg >= 0 && leg < prices.length) {
      prices[leg] = price;
    }
  }

  /** Whether any leg has a price of its own. */
  public boolean hasAnyValue() {
    for (double price : prices) {
      if (price != Double.MAX_VALUE) {
        return true;
      }
    }
    return false;
  }

  /** Takes the price of every leg away. */
  public void clear() {
    java.util.Arrays.fill(prices, Double.MAX_VALUE);
  }
}
