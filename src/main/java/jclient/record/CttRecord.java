package jclient.record;

/**
 * The state of a contract's crossing (CTT) scan: whether scanning is on, which sides have
 * interest, and what the user may do on each side.
 */
public class CttRecord {

  private final CttTrade trade = new CttTrade();
  private boolean scanEnabled;
  private boolean buySide;
  private boolean sellSide;
  private boolean buyAnswerable;
  private boolean sellAnswerable;
  private boolean buyCancelable;
  private boolean sellCancelable;

  public boolean isScanEnabled() {
    return scanEnabled;
  }

  public void setScanEnabled(boolean on) {
    scanEnabled = on;
  }

  public boolean hasBuySide() {
    return buySide;
  }

  public boolean hasSellSide() {
    return sellSide;
  }

  /**
   * @param buy interest on the buy side
   * @param sell interest on the sell side
   */
  public void setSides(boolean buy, boolean sell) {
    buySide = buy;
    sellSide = sell;
  }

  public boolean isBuyAnswerable() {
    return buyAnswerable;
  }

  public boolean isSellAnswerable() {
    return sellAnswerable;
  }

  public void setAnswerable(boolean buy, boolean sell) {
    buyAnswerable = buy;
    sellAnswerable = sell;
  }

  public boolean isBuyCancelable() {
    return buyCancelable;
  }

  public boolean isSellCancelable() {
    return sellCancelable;
  }

  public void setCancelable(boolean buy, boolean sell) {
    buyCancelable = buy;
    sellCancelable = sell;
  }

  /**
   * The user accepted the question of a side (a FIX side: '1' buys, any other sells): the side has
   * interest now and is no longer answerable.
   */
  public void markAccepted(char side) {
    if (side == '1') {
      buySide = true;
      buyAnswerable = false;
    } else {
      sellSide = true;
      sellAnswerable = false;
    }
  }

  /** The user rejected the question of a side: the side is no longer answerable. */
  public void markRejected(char side) {
    if (side == '1') {
      buyAnswerable = false;
    } else {
      sellAnswerable = false;
    }
  }

  /** The question of a side was canceled: the side is neither answerable nor cancelable. */
  public void markCanceled(char side) {
    if (side == '1') {
      buyAnswerable = false;
      buyCancelable = false;
    } else {
      sellAnswerable = false;
      sellCancelable = false;
    }
  }

  /** The contract's last crossing trade interest. */
  public CttTrade getTrade() {
    return trade;
  }
}
