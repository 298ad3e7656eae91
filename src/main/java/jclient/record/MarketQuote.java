package jclient.record;

import jmarketrules.PriceRules;

/**
 * The top of the market of a contract in one view: bid, ask, last and mark prices, whether bid
 * and ask may be shown, and the price rules. Unset prices are Double.MAX_VALUE.
 */
public class MarketQuote implements feature.market.MarketQuote {

  private final double bidPrice;
  private final double askPrice;
  private final double lastPrice;
  private final double markPrice;
  private final boolean bidRestricted;
  private final boolean askRestricted;
  private final PriceRules rules;

  public MarketQuote(double bidPrice, double askPrice, double lastPrice, double markPrice,
      boolean bidRestricted, boolean askRestricted, PriceRules rules) {
    this.bidPrice = bidPrice;
    this.askPrice = askPrice;
    this.lastPrice = lastPrice;
    this.markPrice = markPrice;
    this.bidRestricted = bidRestricted;
    this.askRestricted = askRestricted;
    this.rules = rules;
  }

  public double bidPrice() {
    return bidPrice;
  }

  public double askPrice() {
    return askPrice;
  }

  public double lastPrice() {
    return lastPrice;
  }

  public double markPrice() {
    return markPrice;
  }

  public boolean hasBid() {
    return bidPrice != Double.MAX_VALUE;
  }

  public boolean hasAsk() {
    return askPrice != Double.MAX_VALUE;
  }

  public boolean isBidRestricted() {
    return bidRestricted;
  }

  public boolean isAskRestricted() {
    return askRestricted;
  }

  /**
   * @param unit the unit of the value to format
   * @return the price rules for it; all price units share the contract's rules
   */
  public PriceRules priceRules(MarketDataUnit unit) {
    return rules;
  }
}
