/*
 * Keeps daily bars for one symbol and turns them into an RSI-style report with the newest bar's
 * open, volume, close and high. Bars arrive through addTrades, and buildReport averages the gains
 * and losses of the last fifteen closes. report then passes the result to the session's report
 * listener and records the time. For symbols that Order.endsWithLon accepts, readiness waits for
 * setRequest to move the currency request off REQUESTED; other symbols are marked not ready at
 * construction.
 */
package rallero.esignal;

import static rallero.esignal.SymbolCurrency.CurrencyRequest.GBX;
import static rallero.esignal.SymbolCurrency.CurrencyRequest.NOT_REQUIRED;
import static rallero.esignal.SymbolCurrency.CurrencyRequest.REQUESTED;
import static rallero.esignal.SymbolCurrency.CurrencyRequest.UNKNOWN;

import java.util.List;

import rallero.esignal.SymbolCurrency.CurrencyRequest;
import jutils.Log;

class RsiReporter {
    public static final int RSI_PERIOD = 14;

    /**
     * Starts as NOT_REQUIRED, becomes REQUESTED in the constructor for symbols Order.endsWithLon
     * accepts, and only setRequest moves it on from there.
     */
    private CurrencyRequest request = NOT_REQUIRED;
    private final String symbol;
    private final BarSeries symbolData;
    private long lastReportTime = 0;
	private final int depth;

    public BarSeries getSymbolData() {
        return symbolData;
    }

    public long getLastReportTime() {
        return lastReportTime;
    }

    public RsiReporter(String symbol, int depth) {
        this.symbol = symbol;
		// The series is fetched by symbol from ExpiringEntryCache rather than created here.
		this.symbolData = ExpiringEntryCache.getInstance().getOrCreate(symbol);
		if (Order.endsWithLon(this.symbol)) {
            request = REQUESTED;
		} else {
			this.symbolData.setReady(false);
		}
		this.depth = depth;
	}
	
	public void setRequest(final CurrencyRequest newRequest) {
		// Only a pending REQUESTED state is updated, and an UNKNOWN answer leaves it pending, so
		// once it is set, later calls change nothing; ready becomes true only for GBX.
		if (request == REQUESTED) {
			if (newRequest != UNKNOWN) {
				request = newRequest;
				symbolData.setReady((request == GBX));
			}
		}
	}
	
	public void addTrades(long startTime, long endTime, long[] times, double[] opens, double[] highs, double[] lows, double[] closes, long[] volumes, boolean overwriteExisting) {
		for (int i = 0; i < times.length; ++i) {
			// addBar takes open, close, high and low in that order, and each volume is cast to
			// int.
			this.symbolData.addBar(times[i], opens[i], closes[i], highs[i], lows[i], (int) volumes[i]);
		}
		if (overwriteExisting) {
			this.symbolData.setDataRange(startTime, endTime);
		}
	}
	
	/**
	 * Sums the gains and losses between consecutive closes of the last 15 bars and divides each
	 * sum by 14. For closes 10, 11 and 10.5 the diffs are +1 and -0.5, adding 1 to upward and 0.5
	 * to downward; a zero diff takes the downward branch and adds nothing.
	 */
	private double[] computeRsi() {
		final List<PriceBar> lastCandles = symbolData.getLastBars(RSI_PERIOD + 1);
		if (lastCandles != null) {
			boolean first = true;
			double upward = 0.0;
			double downward = 0.0;						
			double prevClose = 0.0;
			for (PriceBar bar: lastCandles) {
				if (!first) {
					final double diff = bar.getPrice() - prevClose;
					if (diff > 0.0) {
						upward += diff; 
					} else {
						downward -= diff;
					}
				}
				prevClose = bar.getPrice();
				first = false;
			}
			return new double[] { upward / RSI_PERIOD, downward / RSI_PERIOD };
		}
		return null;
	}
	
    public RsiReport buildReport() {
        RsiReport ret = null;
		final List<PriceBar> lastCandles = symbolData.getLastBars(1);
		if (lastCandles != null) {
			// The newest bar from getLastBars(1) serves as yesterday's data, and both averages are
			// scaled by 13 before they go into the report.
			final PriceBar yesterdaysData = lastCandles.iterator().next();
			if (this.symbolData.hasEnoughBars(RSI_PERIOD + 1)) {
				final double[] rsi = computeRsi();
				if (rsi != null) {
					ret = new RsiReport(
							yesterdaysData.getOpen(),
							yesterdaysData.getVolume(), 
							yesterdaysData.getPrice(),
							yesterdaysData.getHigh(),
							13.0 * rsi[0],
							13.0 * rsi[1],
							yesterdaysData.getTradeTime(),
							this.symbolData.getReady(),
							this.depth);
                }
			}
		}
        return ret;
    }
    
    public boolean canReport() {
        return this.symbolData.hasEnoughBars(RSI_PERIOD + 1) && this.symbolData.getReady() != null;
    }
    
    public DayRange getRequest() {
        return symbolData.computeRange();
    }
    
    public void report(final String providerSign) {
        if (EsignalSession.isDebugEnabled()) {
            Log.debug("Report RSI and yesterday's data for " + providerSign);
    	}
		ReportListener listener = EsignalSession.current().getReportListener();
		if (listener != null) {
            if (canReport()) {
                RsiReport rsi = buildReport();
                if (null != rsi) {
                    listener.onReport(providerSign, rsi);
                    if (EsignalSession.isDebugEnabled()) {
                        Log.debug(" - data sent: " + rsi);
					}
					// Set only after a report is delivered, so failed attempts keep the last
					// successful time.
					lastReportTime = TimeSource.now();
				} else {
					if (EsignalSession.isDebugEnabled()) {
						Log.debug(" - cannot report: data is not available");
					}	
				}
			} else {
				if (EsignalSession.isDebugEnabled()) {
					Log.debug(" - cannot report: data is not available");
				}	
			}
		}
	}
	
}
