package jclient.record;

import jclient.Instrument2;
import jclient.OptionQuote;

import jmarketrules.MarketRules;

import jutils.Log;

/**
 * Writes the prices and sizes of an instrument's quote as summaries list them: prices under the
 * instrument's market rules, sizes whole; an unset value is written empty.
 */
public class QuoteFormatters {
  private final Instrument2 instrument;

  public QuoteFormatters(Instrument2 instrument) {
    this.instrument = instrument;
  }

  public PriceFormatter getPriceFormatter() {
    return new PriceFormatter();
  }

  public SizeFormatter getSizeFormatter() {
    return new SizeFormatter();
  }

  private OptionQuote quote() {
    return instrument.quote();
  }

  /** The prices of the quote. */
  public class PriceFormatter {
    public String format(double price) {
      if (!Log.isValid(price)) {
        return "";
      }
      MarketRules rules = instrument.getMarketRules();
      return rules == null ? Log.format(price) : rules.formatPrice(price, instrument);
    }

    public String formatLast() {
      return format(quote().getLastPrice());
    }
  }

  /** The sizes of the quote. */
  public class SizeFormatter {
    public String format(double size) {
      return Log.isValid(size) && size != Integer.MAX_VALUE ? Log.formatSize(size) : "";
    }

    public String formatLast() {
      return format(quote().lastSize());
    }

    public String formatBid() {
      return format(quote().getBidSize());
    }

    public String formatAsk() {
      return format(quote().getAskSize());
    }
  }
}
