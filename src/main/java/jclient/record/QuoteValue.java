package jclient.record;

/**
 * A price taken from market data and the field it came from.
 */
public class QuoteValue {

  private final double price;
  private final QuoteField field;

  public QuoteValue(double price, QuoteField field) {
    this.price = price;
    this.field = field;
  }

  public double getPrice() {
    return price;
  }

  public QuoteField getField() {
    return field;
  }
}
