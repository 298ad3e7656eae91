package jalrorio;

import jfix.OrderFormatter;

/**
 * The actions of combo legs as an order keeps them, one side code per leg, and as the legs table
 * shows them (BUY, SELL).
 */
public final class LegActions {

  private LegActions() {
  }

  /**
   * @return the side code of an action text, 0 for text that names no side
   */
  public static int toCode(String action) {
    OrderFormatter side = OrderFormatter.fromText(action);
    return side == OrderFormatter.NONE ? 0 : side.getCode();
  }

  /**
   * @return the text of a side code, empty for a code that is no side
   */
  public static String toText(int code) {
    return OrderFormatter.fromCode((char) code).getFormat();
  }
}
