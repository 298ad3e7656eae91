/*
 * Collects ticks for one subscription into fixed-interval bars and exposes them through
 * HistoryBars accessors. allocate must run first: it fixes start, end and the bar count, and
 * creates either one trade series or paired ask and bid series, depending on splitQuotes.
 * addTrades drops each tick into the bar its time falls in. requestChanged then uses the currency
 * request to decide whether to pass the buffer to the session's filter callback, after which the
 * arrays are released. Accessors index bars by position, from 0 to count - 1, and by quote type.
 */
package rallero.esignal;

import rallero.esignal.SymbolCurrency.CurrencyRequest;

// Buffers trade, ask and bid bars for a symbol until they are passed to the filter callback
public class SeriesBuffer  implements HistoryBars {

    private static final String NO_DATA_TEXT = "No_data_available";
	private static final int MILLIS_PER_SECOND = 1_000;

	private final int interval;
    private final String symbol;
    private final int subscriptionId;
    private final boolean splitQuotes;

    private PriceBar[] trades;
    private PriceBar[] asks;
    private PriceBar[] bids;

    /**
     * Number of bars; allocate sets it and reset zeroes it, while clearArrays leaves it unchanged.
     */
    private int count;
    private long start;
    private long end;
	private final String exchange;

	private final int priceScale;

	private final int sizeScale;

	private final boolean realtime;
	private final int depth;

	@Override
	public long getEnd() {
		return end;
	}

	@Override
	public boolean hasData() {
		return true;
	}

	@Override
	public int getInterval() {
		return interval;
	}

	@Override
	public long getStart() {
		return start;
	}

	@Override
	public int getSizeScale() {
		return sizeScale;
	}

	@Override
	public int getPriceScale() {
		return priceScale;
	}

	@Override
	public String getExchange() {
		return exchange;
	}

	@Override
	public int getCount() {
		return count;
	}


	@Override
	public boolean isRealtime() {
		return realtime;
	}

	public SeriesBuffer(int subscriptionId, String symbol, int interval, boolean splitQuotes, boolean realtime, int depth) {
        this.interval = interval;
        this.symbol = symbol;
        this.subscriptionId = subscriptionId;
        this.splitQuotes = splitQuotes;
        exchange = ExchangeTimeZones.getInstance().getTimeZoneId(symbol);
        priceScale = ExchangeTimeZones.getInstance().getOpenTime(symbol);
        sizeScale = ExchangeTimeZones.getInstance().getCloseTime(symbol);
		this.realtime = realtime;
		this.depth = depth;
	}


	@Override
    public String describeAt(int position) {
        StringBuilder sb = new StringBuilder();
	 	if (null != this.trades) {
			sb.append(" Trade=").append(this.trades[position]);
		}
		if (null != this.asks) {
			sb.append(" Ask=").append(this.asks[position]);
		}
		if (null != this.bids) {
			sb.append(" Bid=").append(this.bids[position]);
		}
        return sb.toString();
    }

	// Quote types: 1 = ask, 2 = bid, 3 = trades
	@Override
    public double getPrice(int position, int quoteType) {
        switch(quoteType) {
            case 1:
                if (null != this.asks && this.asks[position].getPrice() > 0) {
                    return this.asks[position].getPrice();
                }
            break;
            case 2:
                if (null != this.bids && this.bids[position].getPrice() > 0) {
                    return this.bids[position].getPrice();
                }
            break;
            case 3:
                if (null != this.trades && this.trades[position].getPrice() > 0) {
                    return this.trades[position].getPrice();
                }
            break;
        }
        return 0.0;
    }

	/**
	 * Unlike getPrice, this accessor and the ones below return the stored value without checking
	 * that it is positive, and they return 0 only when the series is absent or the type is
	 * unknown.
	 */
	@Override
	public long getTime(int position, int quoteType) {
        switch(quoteType) {
            case 1:
                if (null != this.asks) {
                    return this.asks[position].getTime();
                }
            break;
            
            case 2:
                if (null != this.bids) {
                    return this.bids[position].getTime();
                }
            break;
            case 3:
                if (null != this.trades) {
                    return this.trades[position].getTime();
                }
            break;
        }

        return 0;
	}

	@Override
	public double getVolume(int position, int quoteType) {
		switch(quoteType) {
			case 1:
				if (null != this.asks) {
					return this.asks[position].getVolume();
				}
				break;

			case 2:
				if (null != this.bids) {
					return this.bids[position].getVolume();
				}
				break;
			case 3:
				if (null != this.trades) {
					return this.trades[position].getVolume();
				}
			break;
		}
		return 0;
	}

	@Override
	public double getHigh(int position, int quoteType) {
		switch(quoteType) {
			case 1:
				if (null != this.asks) {
					return this.asks[position].getHigh();
				}
				break;

			case 2:
				if (null != this.bids) {
					return this.bids[position].getHigh();
				}
				break;
			case 3:
				if (null != this.trades) {
					return this.trades[position].getHigh();
				}
			break;
		}
		return 0;
	}

	@Override
	public double getLow(int position, int quoteType) {
		switch(quoteType) {
			case 1:
				if (null != this.asks) {
					return this.asks[position].getLow();
				}
				break;
			case 2:
				if (null != this.bids) {
					return this.bids[position].getLow();
				}
				break;
			case 3:
				if (null != this.trades) {
					return this.trades[position].getLow();
				}
			break;
		}
		return 0;
	}

	@Override
	public double getOpen(int position, int quoteType) {
		switch(quoteType) {
			case 1:
				if (null != this.asks) {
					return this.asks[position].getOpen();
				}
				break;

			case 2:
				if (null != this.bids) {
					return this.bids[position].getOpen();
				}
				break;
			case 3:
				if (null != this.trades) {
					return this.trades[position].getOpen();
				}
			break;
		}
		return 0;
	}
	
    @Override
    public long getTradeTime(int position) {
   		// With split quotes there is no trade series, so the ask bar's trade time is used instead.
   		if (null != this.trades ) {
   			return this.trades[position].getTradeTime();
   		}
   		return this.asks[position].getTradeTime();
    }

	public synchronized boolean updateAndNotify(int length, final int code, final CurrencyRequest gbx, boolean hasTrades) {
        // requestChanged runs first and may deliver the bars and clear them before the callback is
        // told there is no data; hasTrades chooses NO_DATA_CANNOT_CONNECT over NO_DATA.
        boolean ret = requestChanged(gbx);
		FilterCallback callback = EsignalSession.current().getFilterCallback();
		if (callback != null) {
            callback.onError(subscriptionId, hasTrades ? EsignalErrorCode.NO_DATA_CANNOT_CONNECT : EsignalErrorCode.NO_DATA, null);
        }
        return ret;
    }

	// Initialize the objects, ready for data to be added to them
    public void allocate(long start, long end) {
        this.start = start;
        this.end = end;
		// start must be stored before indexOf runs, because indexOf measures from the field. For
		// example, start 0, end 300000 ms and interval 60 give (300000/1000)/60 = 5, so count is 6
		// bars at 0, 60000, ..., 300000.
		this.count = indexOf(end) +1;

		if (!splitQuotes)  {
			this.trades = new PriceBar[count];
		} else {
			this.asks = new PriceBar[count];
			this.bids = new PriceBar[count];
		}

        // The start parameter, not the field, is advanced here, so the field keeps the first bar's
        // time.
        long intervalInMs = interval * MILLIS_PER_SECOND;
        for (int i = 0; i < count; i++) {
			if (!splitQuotes) {
				this.trades[i] = new PriceBar(start);
			} else {
				this.asks[i] = new PriceBar(start);
				this.bids[i] = new PriceBar(start);
			}
            start += intervalInMs;
        }
    }

	private int indexOf(long time) {
		// Divides the whole seconds since start by the interval, and Java integer division
		// truncates toward zero. With interval 60, a time 30000 ms before start gives -30/60 = 0,
		// so it maps to bar 0.
		return (int) ((time - start) / MILLIS_PER_SECOND)/interval;
	}

	public void reset() {
        this.trades = null;
        this.asks = null;
        this.bids = null;
        this.count = 0;
    }

	// Adds the trades to the bars they fall into
	public boolean addTrades(long[] tradeTimes, double[] tradePrices, long[] tradeSizes,
							 double[] bidPrices, long[] bidSizes,
							 double[] askPrices, long[] askSizes,
							 boolean hasTrades, final CurrencyRequest gbx) {
		// For each trade in the batch
		for (int i = 0; i < tradeTimes.length; ++i) {
			final int index = indexOf(tradeTimes[i]);
            // Before allocate, count is 0, so every tick is dropped. With split quotes the bid and
            // ask bars are filled from the bid and ask arrays; otherwise the trade bar is filled
            // from the trade arrays, and the arrays read must be at least as long as tradeTimes.
            if (index >= 0 && index < count) { // ignore data that doesn't fit into the array
				if (!splitQuotes) {
					this.trades[index].addTrade(tradeTimes[i], tradePrices[i], tradeSizes[i]);
				} else {
					this.bids[index].addTrade(tradeTimes[i], bidPrices[i], bidSizes[i]);
					this.asks[index].addTrade(tradeTimes[i], askPrices[i], askSizes[i]);
				}
			}
		}
		
		// Because && short-circuits, requestChanged is not called when hasTrades is false, so
		// nothing is delivered and the method returns false.
		return hasTrades && requestChanged(gbx);
	}
	
	public synchronized boolean requestChanged(final CurrencyRequest gbx) {
		boolean returnValue = true;
			
		// A REQUESTED currency is still pending, so the bars are held back and false is returned.
		// Any other value delivers them, converting to GBP only for GBX, and returns true even
		// when no callback is set.
		if (gbx == CurrencyRequest.REQUESTED) {
			returnValue = false;
		} else {
			notifyListener(gbx == CurrencyRequest.GBX);
		}

		return returnValue;
	}

    private void notifyListener(boolean toGBP) {
		FilterCallback callback = EsignalSession.current().getFilterCallback();
		if (callback != null) {
            callback.onData(subscriptionId, symbol, this, toGBP, depth);

            // The arrays are released only after onData returns and only when a callback exists,
            // so without one the bars stay buffered.
            clearArrays();
        }
    }

    public synchronized void clearArrays() {
		this.asks = null;
		this.bids = null;
		this.trades = null;
    }

}
