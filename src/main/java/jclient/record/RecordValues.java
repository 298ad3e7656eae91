package jclient.record;

import jclient.Instrument2;
import jclient.OptionQuote;

import jfix.OptionRight;

/**
 * The values of a record by market data unit, read from its quotes with a keep-alive preference.
 */
public class RecordValues {

  private final Record record;

  RecordValues(Record record) {
    this.record = record;
  }

  /**
   * @return the unit's value; OptionQuote.UNSET when the quotes hold none
   */
  public double getValue(MarketDataUnit unit, KeepAlivePreference preference) {
    OptionQuote quote = record.getSnapshot(preference);
    switch (unit) {
      case BID_PRICE:
        return quote.getBid();
      case ASK_PRICE:
        return quote.getAsk();
      case LAST_PRICE:
        return quote.getLastPrice();
      case MIDPOINT_PRICE:
        return quote.markPrice();
      case TIME_VALUE:
        return timeValue(quote.price(), preference);
      default:
        return OptionQuote.UNSET;
    }
  }

  /**
   * The option's price less its intrinsic value (what exercising now would give against the
   * underlying's price); UNSET without an option price, a right or an underlying price.
   */
  private double timeValue(double optionPrice, KeepAlivePreference preference) {
    Instrument2 option = record.getContract();
    OptionRight right = option.getRight();
    Instrument2 underlying = option.getUnderlying();
    if (!OptionQuote.isValid(optionPrice) || right == null || underlying == null) {
      return OptionQuote.UNSET;
    }
    double underlyingPrice = underlying.getRecord().getSnapshot(preference).price();
    if (!OptionQuote.isValid(underlyingPrice)) {
      return OptionQuote.UNSET;
    }
    double intrinsic = right == OptionRight.CALL ? underlyingPrice - option.getStrike() : option.getStrike() - underlyingPrice;
    return optionPrice - Math.max(0, intrinsic);
  }
}
