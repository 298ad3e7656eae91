package feature.bot.nlp;

import jutils.Log;

import org.json.JSONObject;

/**
 * An order size in a request, as in "add 2 lots": an amount, and what it counts.
 */
public class QuantityChange {
  private final int amount;
  private final BotParsingUtilities.OrderSizeType sizeType;

  public QuantityChange(int amount, BotParsingUtilities.OrderSizeType sizeType) {
    this.amount = amount;
    this.sizeType = sizeType;
  }

  /**
   * @return what the amount counts, or null when the request did not say.
   */
  public BotParsingUtilities.OrderSizeType sizeType() {
    return sizeType;
  }

  /**
   * @return true when the change gives an amount.
   */
  public static boolean hasValue(QuantityChange change) {
    return (change != null) && Log.isValid(change.amount);
  }

  /**
   * @return true for a change without an amount, as in "add more", which counts as one.
   */
  public static boolean needsDefaultAmount(QuantityChange change) {
    return (change != null) && !Log.isValid(change.amount);
  }

  /**
   * @param add true for an amount that is added, false for one that is taken away.
   * @return the signed amount, or null when the change gives none.
   */
  public Double getValue(boolean add) {
    if (!hasValue(this)) {
      return null;
    }

    return (double) (add ? amount : -amount);
  }

  /**
   * @param lots true to count a LOT as the contract's lot size, false to count it as one.
   * @return the amount as an order quantity for the order's contract (a change without a size
   *         type counts units).
   */
  public int toQuantity(jclient.OpenOrder order, boolean lots) {
    if (lots && sizeType == BotParsingUtilities.OrderSizeType.LOT) {
      return amount * order.contract().getLotSize();
    }
    return amount;
  }

  static QuantityChange fromJson(JSONObject obj) {
    BotParsingUtilities.OrderSizeType type =
            TimeJsonParsers.parseEnum("numberType", BotParsingUtilities.OrderSizeType.values(), obj);
    return new QuantityChange(obj.optInt("number", Integer.MAX_VALUE), type);
  }

  @Override
  public String toString() {
    return (Log.isValid(amount) ? amount + " " : "") + (sizeType == null ? "" : sizeType);
  }
}
