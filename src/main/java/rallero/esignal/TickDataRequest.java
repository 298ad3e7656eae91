package rallero.esignal;

import java.util.Date;

import jutils.Log;

/**
* Historical tick request issued through dbcRequestTicDataEx.
* Receives trade and quote tick data from the server.
*/

class TickDataRequest extends Order {

	/** Last completed request returned by obtain(). */
	private static TickDataRequest cachedInstance;
	private static final int TYPE_TRADES = 1;
	private static final int TYPE_QUOTES = 2;
	private int limit;
	private boolean quotesOnly, tradesOnly;
	private boolean formatted;
	private long startTime;
	private long endTime;
	private boolean endIsNow = false;

	private long getStartTime() {
		return startTime;
	}

	/**
	 * Boxes the ID into the key type findOrder takes.
	 */
	public static Object asObject(Integer value) {
		return value;
	}

	/**
	* Returns the completed request with the given ID. The cached request is reused when it matches,
	* otherwise the request is looked up on the connection.
	* @param reqId request ID
	* @param conn connection holding the requests
	* @return the completed request, or null if there is none
	*/
	public static TickDataRequest obtain(int reqId, Connection conn) {
		String[] session = FeedType.getGuard();
		TickDataRequest cachedInstance1 = TickDataRequest.cachedInstance;
		if (session == null) {
			// The cached request is reused only if it is DONE and has the same ID; otherwise the
			// connection is searched by the boxed ID.
			if (cachedInstance1 == null || (session == null && cachedInstance1.getStatus()
					!= OrderStatus.DONE) || (session == null && cachedInstance1.getId()
					!= reqId)) {
				cachedInstance1 = (TickDataRequest) conn.findOrder(asObject(new Integer(reqId)));
			}
		}

		TickDataRequest entry = cachedInstance1;
		if (session == null) {
			if (entry != null && (session != null || entry.getStatus()
					== OrderStatus.DONE)) {
				TickDataRequest.cachedInstance = entry;
				return entry;
			}

			// On a miss the cache is cleared, so a request that is not DONE is never handed out
			// later from the cache.
			TickDataRequest.cachedInstance = null;
		}

		return null;
	}

	private long getEndTime() {
		String[] cache = FeedType.getGuard();
		TickDataRequest cachedInstance2 = this;
		if (cache == null) {
			// An end time of "now" is resolved at each call, not fixed at construction.
			if (this.endIsNow) {
				return System.currentTimeMillis();
			}

			cachedInstance2 = this;
		}

		return cachedInstance2.endTime;
	}

	/**
	* TickDataRequest constructor.
	* @param symbol stock symbol
	* @param quotesOnly request quotes only
	* @param trades request trades only
	* @param formatted adds the FORMT option to the request
	* @param limit the limit of data
	* @param startTime the start time for data retrieval in milliseconds since the epoch
	* @param endTime the end time for data retrieval in milliseconds since the epoch
	* @param reqId unique request ID passed to the callbacks to track the request
	*/
	public TickDataRequest(String symbol, boolean quotesOnly, boolean trades, boolean formatted, int limit, long
			startTime, long endTime, int reqId) {
		super(DataOrderType.HISTORY_TOS, symbol, reqId);
		this.limit = limit;
		this.quotesOnly = quotesOnly;
		this.tradesOnly = trades;
		this.formatted = formatted;
		this.startTime = startTime;
		this.endTime = endTime;
		this.setSubscription(FeedType.LIMITED);
	}

	/**
	* An endTime of 0 requests data up to the current time.
	*/
	public TickDataRequest(String symbol, int type, boolean formatted, int limit, long startTime, long
			endTime, int reqId) {
		super(DataOrderType.HISTORY_TOS, symbol, reqId);
		String[] cache1 = FeedType.getGuard();
		TickDataRequest cachedInstance1 = this;
		long timeValue = startTime;
		if (cache1 == null) {
			cachedInstance1.startTime = timeValue;
			// An endTime of 0 leaves the endTime field at 0; getEndTime() substitutes the current
			// time.
			if (endTime == 0L) {
				this.endIsNow = true;
				if (cache1 != null) {
					cachedInstance1 = this;
					timeValue = endTime;
					cachedInstance1.endTime = timeValue;
				}
			} else {
				cachedInstance1 = this;
				timeValue = endTime;
				cachedInstance1.endTime = timeValue;
			}
		} else {
			cachedInstance1.endTime = timeValue;
		}

		// The filter flags follow type: TYPE_TRADES sets tradesOnly, TYPE_QUOTES sets quotesOnly,
		// and any other type sets neither, so onSubscribe sends request type 3 with no filter option.
		this.tradesOnly = type == TYPE_TRADES;
		this.quotesOnly = type == TYPE_QUOTES;
		this.limit = limit;
		this.formatted = formatted;
		this.setSubscription(FeedType.LIMITED);
	}

	@Override
	public String toString() {
		// Used as the suffix of callback log lines.
		return "{" + this.getClass().getName() + " " + this.getSymbol() + "}";
	}

	@Override
	public void handleErrorCode(int errorCode) {
		if (EsignalSession.isCallbackErrorLogEnabled()) {
			Log.error("CALLBACK :: onError( ERROR:" + errorCode + " ) " + this);
		}
	}

	/**
	* Called periodically to return a series of historical tick data.
	* Sets the resulting status to OrderResponseStatus.OK.
	* @param time the array of returned time stamps
	* @param prices the array of returned price data
	* @param volumeDigits the array of returned volume data
	* @param bidPrices the array of returned bid data
	* @param bidSize the array of returned bid size data
	* @param askPrices the array of returned ask data
	* @param askSize the array of returned ask size data
	* @param lastArr whether this is the last delivery
	*/
	public void onTickArrays(long[] time, double[] prices, long[] volumeDigits, double[] bidPrices, long[] bidSize,
							 double[] askPrices, long[] askSize, boolean lastArr) {
		String[] cache3 = FeedType.getGuard();
		boolean logTicks = EsignalSession.isTickLogEnabled();
		int idx = logTicks ? 1 : 0;
		if (cache3 == null) {
			if (logTicks) {
				Log.trace("CALLBACK :: onTickData( done:" + lastArr + " ) " + this);
			}
			idx = 0;
		}

		// This loop only traces ticks and stores nothing. A null price, bid, ask or size array
		// prints as "null". A non-null array must be at least as long as time.
		for (; idx < time.length; ++idx) {
			if (cache3 != null) {
				return;
			}

			if (EsignalSession.isTickLogEnabled()) {
				Log.trace(idx + ") TIME:" + new Date(time[idx]) + " BID:" + (bidPrices == null ? "null" : (new
						StringBuilder()).append(bidPrices[idx]).toString()) + " SIZE:" + (bidSize == null ? "null" :
						(new StringBuilder()).append(bidSize[idx]).toString()) + " ASK:" + (askPrices == null
						? "null" : ("" + askPrices[idx])) + " SIZE:" + (askSize == null ? "null" : (new
						StringBuilder()).append(askSize[idx]).toString()) + " PRICE:" + (prices == null ? "null" :
						(new StringBuilder()).append(prices[idx]).toString()) + " VOLUME:" + (volumeDigits == null ?
						"null" : (new StringBuilder()).append(volumeDigits[idx]).toString()));
			}
		}
		// OK is set after every delivery, whether or not lastArr is true.
		this.setResponseStatus(OrderResponseStatus.OK);
	}

	/**
	* Called periodically to return a single historical tick.
	* Sets the resulting status to OrderResponseStatus.OK.
	* @param flags tick flags
	* @param timeOfBar the time of the tick
	* @param bidPrice the bid from the bid/ask
	* @param bidSize the bid size from the bid/ask
	* @param askPrice the ask price from the bid/ask
	* @param askSize the ask size from the bid/ask
	* @param prices the price of the tick
	* @param Volume the volume of the tick
	* @param totalDigits the total reported with the tick
	* @param isLastBar end-of-file flag
	* @param historical completion flag
	*/
	public void onTickData2(long flags, long timeOfBar, double bidPrice, long bidSize, double askPrice, long askSize,
							double prices, long Volume, long totalDigits, boolean isLastBar, boolean historical) {
		if (FeedType.getGuard() == null) {
			if (EsignalSession.isTickLogEnabled()) {
				Log.trace("CALLBACK :: onTickData( FLAGS:" + flags + " TIME:" + new Date(timeOfBar) + " BID:" + bidPrice + " SIZE:" + bidSize + " ASK:" + askPrice + " SIZE:" + askSize + " PRICE:" + prices + " VOLUME:" + Volume + " TOTAL:" + totalDigits + " EOF:" + isLastBar + " COMPLETED:" + historical + " ) " + this);
			}

			// OK is set on every tick, not only when isLastBar or historical is true.
			this.setResponseStatus(OrderResponseStatus.OK);
		}
	}

	/**
	* Builds the request options and sends dbcRequestTicDataEx on the given connection.
	* @param conn connection the request is sent on
	* @return the call's result code; negative values indicate failure
	*/
	@Override
	public int onSubscribe(Connection conn) {
		int requestType;

		String options = "SEGMENT=T";

		String[] session = FeedType.getGuard();
		// Filter mapping: quotesOnly alone adds QUOTEONLY with type 2, tradesOnly alone adds
		// TRADESONLY with type 1, and both or neither send type 3 with no filter option.
		int result = this.quotesOnly ? 1 : 0;
		if (session == null) {
			if (result != 0 && !tradesOnly) {
				options = options + ",QUOTEONLY=T";
				requestType = TYPE_QUOTES;
			} else if (result == 0 && tradesOnly) {
				options = options + ",TRADESONLY=T";
				requestType = TYPE_TRADES;
			} else {
				requestType = 3;
			}
		} else {
			requestType = result;
		}

		if(formatted) {
			options = options + ",FORMT=T";
		}

		String debugInfo = null;
		int requestID;
		if (EsignalSession.isRequestLogEnabled()) {
			debugInfo = "dbcRequestTicDataEx( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" + this.getSymbol() +
					" START:" + this.getStartTime()/1000 + " END:" + this.getEndTime()/1000 + " OPTIONS:" + options + " )";
			Log.debug("<<< " + debugInfo);
		}
		// obtain() returns only requests whose status is DONE, so the status is set before the
		// send and stays DONE even when the call returns a negative code.
		this.setStatus(OrderStatus.DONE);
		// Times go out in whole seconds cast to int: 1,700,000,000,999 ms becomes 1,700,000,000.
		// With endIsNow each getEndTime() call reads the clock again, so the END that is logged
		// can differ from the END that is sent.
		requestID = EsignalConnector.instance().dbcRequestTicDataEx(conn.getConnectionId(), this.getSymbol(),
				(int)(this.getStartTime()/1000),
			(int)(this.getEndTime()/1000),
				options, this.getId(), requestType);
		if(session == null) {
			if(requestID < 0) {
				// The call text is built here only when request logging was off before the send.
				if (debugInfo == null) {
					debugInfo = "dbcRequestTicDataEx( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" +
							this.getSymbol() + " START:" + this.getStartTime()/1000 + " END:" + this.getEndTime()/1000 + " OPTIONS:" + options + " )";
				}

				if (EsignalSession.isRequestErrorLogEnabled()) {
					Log.error(Connection.describeCall(debugInfo));
					Log.error(Connection.describeError(requestID));
				}
			}
		}

		return requestID;
	}

	/**
	 * Unsubscribing is not supported; logs a warning.
	 *
	 * @param conn  connection the request was sent on
	 * @return always 0
	 * @see Order#onUnsubscribe(Connection)
	 */
	@Override
	public int onUnsubscribe(Connection conn) {
		Log.warn("Functionality is not implemented");
		return 0;
	}
}
