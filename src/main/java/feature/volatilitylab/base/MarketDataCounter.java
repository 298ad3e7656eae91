package feature.volatilitylab.base;

/**
 * The states of the market data behind a volatility lab chart, as the chart shows them.
 */
public final class MarketDataCounter {

  /** What a chart shows in place of, or with, its data. */
  public enum ViewState {
    /** The chart lacks an underlying or another setting to ask for data with. */
    NeedMoreParams,
    /** The data is asked for and has not all arrived. */
    LoadingData,
    /** No option of the underlying serves the request. */
    MissingOption,
    /** The request was answered without market data. */
    MissingMarketData,
    /** The data has arrived. */
    DataLoaded
  }

  private MarketDataCounter() {
  }
}
