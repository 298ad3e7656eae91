package feature.volatilitylab.skew;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.PriceType;
import jclient.Record;
import jclient.TradeIndex;
import jclient.record.QuoteValue;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Watches a skew chart's underlying for its price (and the volatility that three-sigma strikes
 * need). Ready listeners run once when the price has come.
 */
class UnderlyingPriceWatcher implements AccountSearchListener {
  /** Milliseconds the price is waited for. */
  private static final long TIMEOUT = 10000L;

  private final Instrument2 underlying;
  private final List<Runnable> readyListeners = new CopyOnWriteArrayList<>();
  private volatile double price = Double.NaN;
  private volatile double sigma = Double.NaN;
  private volatile boolean destroyed;

  UnderlyingPriceWatcher(Instrument2 underlying) {
    this.underlying = underlying;
  }

  /** Asks for the underlying's last (or close) price. */
  static void subscribe(UnderlyingPriceWatcher observer) {
    OptionQuote quote = observer.underlying.quote();
    quote.request(PriceType.LAST_OR_CLOSE, Record.PriceUsage.SHOW_QUOTE, TIMEOUT, new TradeIndex(quote) {
      @Override
      public void onPrice(double value, QuoteValue quoteValue) {
        observer.setPrice(value);
      }

      @Override
      public void onNoPrice(boolean serviceEnabledMarketData) {
        jutils.Log.warn("skew: no price for " + observer.underlying); // $NON-NLS-1$
      }
    });
  }

  void addReadyListener(Runnable listener) {
    readyListeners.add(listener);
    if (isPriceReady() && readyListeners.remove(listener)) {
      listener.run();
    }
  }

  boolean isPriceReady() {
    return !Double.isNaN(price);
  }

  boolean isSigmaReady() {
    return !Double.isNaN(sigma);
  }

  double getPrice() {
    return price;
  }

  double getSigma() {
    return sigma;
  }

  void setSigma(double sigma) {
    this.sigma = sigma;
  }

  void setPrice(double price) {
    if (destroyed) {
      return;
    }
    this.price = price;
    for (Runnable listener : readyListeners) {
      if (readyListeners.remove(listener)) {
        listener.run();
      }
    }
  }

  @Override
  public void destroy() {
    destroyed = true;
    readyListeners.clear();
  }
}
