package feature.bot.nlp;

import jclient.PriceType;

import jutils.Log;

import org.json.JSONObject;

/**
 * An order price in a request: an amount, as in "to 101.5" or "add 0.25", or a market price that
 * it refers to, as in "at the bid".
 */
public class PriceChange {
  /**
   * A market price that a request names instead of an amount.
   */
  public enum Reference {
    BID(PriceType.BID),
    ASK(PriceType.ASK),
    LAST(PriceType.LAST),
    MID(PriceType.BIDASK_MIDPOINT),
    CLOSE(PriceType.CLOSE);

    private final PriceType priceType;

    Reference(PriceType priceType) {
      this.priceType = priceType;
    }

    public PriceType priceType() {
      return priceType;
    }
  }

  private final double amount;
  private final Reference reference;

  public PriceChange(double amount, Reference reference) {
    this.amount = amount;
    this.reference = reference;
  }

  public double amount() {
    return amount;
  }

  /**
   * @return the market price named, or null when the change gives an amount.
   */
  public Reference reference() {
    return reference;
  }

  /**
   * @return true when the change gives an amount or names a market price.
   */
  public static boolean hasValue(PriceChange change) {
    return (change != null) && ((change.reference != null) || Log.isValid(change.amount));
  }

  /**
   * Reads a number as the amount, a name as the market price, or an object holding either as
   * "amount" and "reference".
   */
  static PriceChange fromValue(Object value) {
    if (value instanceof Number) {
      return new PriceChange(((Number) value).doubleValue(), null);
    }

    JSONObject obj = value instanceof JSONObject ? (JSONObject) value : new JSONObject().put("reference", value);
    Reference reference = TimeJsonParsers.parseEnum("reference", Reference.values(), obj);
    return new PriceChange(obj.optDouble("amount", Double.MAX_VALUE), reference);
  }

  @Override
  public String toString() {
    return reference != null ? reference.toString() : String.valueOf(amount);
  }
}
