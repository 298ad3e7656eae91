package feature.bot.nlp;

/**
 * A price range in a request, as in "strikes between 100 and 110": a bound left null is open.
 */
public class PriceFilter {
  private final Double min;
  private final Double max;

  public PriceFilter(Double min, Double max) {
    this.min = min;
    this.max = max;
  }

  public boolean matches(Double price) {
    if (price == null) {
      return false;
    }
    return (min == null || price >= min) && (max == null || price <= max);
  }
}
