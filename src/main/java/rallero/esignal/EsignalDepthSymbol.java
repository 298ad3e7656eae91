/*
 * Subscribes one symbol's market-depth feed through the connector and turns each depth callback
 * into a bid or ask update on its own DepthBook. The constructor picks one of four depth order
 * types from the symbol. That type selects the add and delete connector calls in onSubscribe and
 * onUnsubscribe, how onData5 keys each row and whether sizes are scaled. Updates collect in the
 * book and are published by processUpdate at a snapshot row, on activation, or once a pending
 * currency answer arrives through setCurrencyRequest. A static field holds one shared handle,
 * fetched from the connection and dropped when that symbol unsubscribes.
 */
package rallero.esignal;

import rallero.esignal.SymbolCurrency.CurrencyRequest;
import jutils.Log;

class EsignalDepthSymbol extends Order implements SymbolHandle, DepthHandler {
	/**
	 * Static, so every instance shares one handle for one symbol at a time; getOrCreateShared
	 * replaces it and onUnsubscribe clears it.
	 */
	private static SymbolHandle sharedInstance;
	private final DepthBook depthBook;
	/**
	 * When true, onSubscribe and onUnsubscribe also add or delete the OTC symbol; the constructor
	 * keeps the caller's value only for LEVEL2_ADF.
	 */
	private final boolean deferred;
	/**
	 * Starts as REQUESTED for LSE symbols; while it stays REQUESTED nothing is published, and only
	 * the GBX value makes processUpdate receive true.
	 */
	private CurrencyRequest currencyRequest = CurrencyRequest.NOT_REQUIRED;

	/**
	 * Republishes the book on activation only when hasUpdates is false; a book with pending
	 * updates is left for the snapshot or currency paths.
	 */
	@Override
	protected synchronized void onActivate() {
		if (EsignalSession.isDebugEnabled()) {
			Log.v("cleanData " + getSymbol() + " empty=" + depthBook.hasUpdates() + " currency=" + currencyRequest);
		}
		if (depthBook.hasUpdates()) {
			return;
		}
		depthBook.clearUpdates();
		depthBook.markAllChanged();
		// An LSE book still waiting for its currency is not published here; setCurrencyRequest
		// publishes it later.
		if (currencyRequest != CurrencyRequest.REQUESTED) {
			depthBook.processUpdate(currencyRequest == CurrencyRequest.GBX);
		}
	}
	
	private static final String PRIME_SUFFIX = "PRIME";

	/**
	 * Builds the connection key of the shared handle by appending a plus sign and PRIME_SUFFIX, so
	 * "ABC" gives "ABC+PRIME".
	 */
	public static Object buildSharedKey(String symbol) {
		final StringBuilder sb = new StringBuilder();
		sb.append(symbol).append('+').append(PRIME_SUFFIX);
		return sb.toString();
	}
	
	/**
	 * Keeps the cached handle only while it is DONE and for the same symbol; otherwise it fetches
	 * one from the connection under buildSharedKey, which may replace the handle of another
	 * symbol.
	 */
	public static SymbolHandle getOrCreateShared(String symbol, Connection conn) {
		if (sharedInstance == null || sharedInstance.getStatus() != OrderStatus.DONE || !sharedInstance.getSymbol().equals(symbol))
			sharedInstance = (SymbolHandle) conn.getHandle(buildSharedKey(symbol));
		return sharedInstance;
	}

	/**
	 * The checks run in the order endsWithEu, endsWithTcVc, endsWithLon, with LEVEL2_ADF as the
	 * fallback, and only that fallback keeps the deferred argument.
	 */
	public EsignalDepthSymbol(String symbol, FeedType feedType, boolean deferred, int id) {
		super(symbol, id);
		if(endsWithEu(symbol)) {
			setOrderType(DataOrderType.LEVEL2_EUN);
			this.deferred = false;
		} else if(endsWithTcVc(symbol)) {
			setOrderType(DataOrderType.LEVEL2_TSX);
			this.deferred = false;
		} else if(endsWithLon(symbol)) {
			setOrderType(DataOrderType.LEVEL2_LSE);
			this.deferred = false;
			// LSE depth waits for a currency answer, so its updates are held until
			// setCurrencyRequest stores a value.
			currencyRequest = CurrencyRequest.REQUESTED;
		} else {
			setOrderType(DataOrderType.LEVEL2_ADF);
			this.deferred = deferred;
		}
		depthBook = new DepthBook(symbol, feedType, DepthBook.depthHandler, id);
		setSubscription(feedType);
	}

	@Override
	public String toString() {
		// Gives a form such as {class-name symbol LEVEL2_TSX} for logs.
		return new StringBuilder(128).append('{').append(getClass().getName()).append(' ').append(getSymbol()).append(' ').append(getOrderType()).append('}').toString();
	}

	/**
	 * Handles one depth row: pink-sheet ADF sizes use integer division, so 2550 becomes 25 and 150
	 * becomes 1, then the row key and update type are derived and the row goes to the ask or bid
	 * side.
	 */
	@Override
	public void onData5(String mmid, double value, int size, long time, char side, char update, boolean mmValueCrossed, boolean tooSmallToDisplay, boolean isSnapShot) {
		// Every row, including an ignored empty one, sets the response OK that setCurrencyRequest
		// checks before publishing.
		setResponseStatus(OrderResponseStatus.OK);
		// pink sheet sizes on ADF are scaled down by 100
		if(getOrderType() == DataOrderType.LEVEL2_ADF && tooSmallToDisplay)
			size /= 100;
		// ADF rows that are not pink sheet key by price then mmid, so 10.5 with "X" gives "10.5X";
		// TSX keys by price alone, so rows at one price share a key; all other rows key by mmid.
		String priceKey;
		if(getOrderType() == DataOrderType.LEVEL2_ADF && !tooSmallToDisplay)
			priceKey = value + mmid;
		else if(getOrderType() == DataOrderType.LEVEL2_TSX)
			priceKey = "" + value;
		else
			priceKey = mmid;
		if(EsignalSession.isTraceEnabled())
			Log.trace(new StringBuilder().append("CALLBACK :: onData( symbol: ").append(getSymbol())
				.append(" mmid: ").append(mmid).append(" price: ").append(value)
				.append(" size: ").append(size).append(" time: ").append(time)
				.append(" side: ").append(side).append(" closed: ").append(mmValueCrossed)
				.append(" pinksheet: ").append(tooSmallToDisplay).append(" update: ")
				.append(update).append(" end: ").append(isSnapShot).append(" ) ").append(this).toString());
		// an add with neither price nor size carries no quote
		if(!(value == 0 && size == 0 && update == 'A')) {
			UpdateType updateType;
			// A and U become open rows unless the crossed flag marks them closed, D deletes, C
			// closes, and any other code passes through as UPDATE_NONE.
			switch(update) {
			case 'A':
			case 'U':
				updateType = mmValueCrossed ? DepthBook.UPDATE_CLOSED : DepthBook.UPDATE_OPEN;
				break;
			case 'D':
				updateType = DepthBook.UPDATE_DELETE;
				break;
			case 'C':
				updateType = DepthBook.UPDATE_CLOSED;
				break;
			default:
				updateType = DepthBook.UPDATE_NONE;
			}
			// Only side 'A' is an ask; every other side character goes to the bid side.
			if(side == 'A') {
				depthBook.onAskUpdate(priceKey, mmid, time, value, size, updateType);
			} else {
				depthBook.onBidUpdate(priceKey, mmid, time, value, size, updateType);
			}
		} else {
			if (EsignalSession.isDebugEnabled()) {
				Log.v("Empty Market Depth quote has been ignored");
			}
		}
		// Publishing happens only on rows flagged isSnapShot; other rows just accumulate in the
		// book.
		if(isSnapShot) {
			// while the currency is still requested, publishing waits for it
			if(currencyRequest != CurrencyRequest.REQUESTED) {
				depthBook.processUpdate(currencyRequest == CurrencyRequest.GBX);
			}
		}
	}

	/**
	 * Takes only the first non-UNKNOWN answer while REQUESTED; UNKNOWN keeps it waiting, and calls
	 * after a value is stored are ignored. For example, REQUESTED then GBX stores GBX and, if the
	 * order is DONE with response OK, publishes the held updates with true.
	 */
	@Override
	public synchronized void setCurrencyRequest(CurrencyRequest value) {
		if(EsignalSession.isTraceEnabled())
			Log.trace(new StringBuilder().append("setCurrency ").append(value).toString());
		if(currencyRequest == CurrencyRequest.REQUESTED && value != CurrencyRequest.UNKNOWN) {
			currencyRequest = value;
			if(getStatus() == OrderStatus.DONE && getResponseStatus() == OrderResponseStatus.OK)
				depthBook.processUpdate(currencyRequest == CurrencyRequest.GBX);
		}
	}

	@Override
	public int onSubscribe(Connection conn) {
		int result;
		// The call text is built at most once and reused by the error log when the connector
		// returns a negative code.
		String m = null;
		// Pending updates from an earlier subscription are dropped before the new one starts.
		depthBook.clearUpdates();
		if(getOrderType() == DataOrderType.LEVEL2_EUN) {
			if(EsignalSession.isDebugEnabled()) {
				if(m == null)
					m = new StringBuilder().append("DbcAddEUN2Symbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				Log.v(new StringBuilder().append("<<< ").append(m).toString());
			}
			// The status becomes DONE before the connector call and stays DONE even when the call
			// returns a negative error code.
			setStatus(OrderStatus.DONE);
			result = EsignalConnector.instance().dbcAddEUN2Symbol(conn.getId(), getSymbol());
			if(result < 0) {
				if(m == null)
					m = new StringBuilder().append("DbcAddEUN2Symbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				// EUN and TSX failures go through Connection.logError, while LSE and prime
				// failures are logged only when the error log is enabled.
				Connection.logError(m, result);
			}
		} else if(getOrderType() == DataOrderType.LEVEL2_TSX) {
			if(EsignalSession.isDebugEnabled()) {
				if(m == null)
					m = new StringBuilder().append("DbcAddTSX2Symbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				Log.v(new StringBuilder().append("<<< ").append(m).toString());
			}
			setStatus(OrderStatus.DONE);
			result = EsignalConnector.instance().dbcAddTSX2Symbol(conn.getId(), getSymbol());
			if(result < 0) {
				if(m == null)
					m = new StringBuilder().append("DbcAddTSX2Symbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				Connection.logError(m, result);
			}
		} else if(getOrderType() == DataOrderType.LEVEL2_LSE) {
			if(EsignalSession.isDebugEnabled()) {
				if(m == null)
					m = new StringBuilder().append("dbcAddLSEDepthSymbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				Log.v(new StringBuilder().append("<<< ").append(m).toString());
			}
			setStatus(OrderStatus.DONE);
			result = EsignalConnector.instance().dbcAddLSEDepthSymbol(conn.getId(), getSymbol());
			if(result < 0) {
				if(m == null)
					m = new StringBuilder().append("dbcAddLSEDepthSymbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				if(EsignalSession.isErrorLogEnabled()) {
					Log.error(Connection.formatCall(m));
					Log.error(Connection.describeError(result));
				}
			}
		} else {
			if(EsignalSession.isDebugEnabled()) {
				if(m == null)
					m = new StringBuilder().append("dbcAddPrimeSymbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				Log.v(new StringBuilder().append("<<< ").append(m).toString());
			}
			setStatus(OrderStatus.DONE);
			result = EsignalConnector.instance().dbcAddPrimeSymbol(conn.getId(), getSymbol(), false);
			if(result < 0) {
				if(m == null)
					m = new StringBuilder().append("dbcAddPrimeSymbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				if(EsignalSession.isErrorLogEnabled()) {
					Log.error(Connection.formatCall(m));
					Log.error(Connection.describeError(result));
				}
			}
		}
		// Deferred ADF symbols also get an OTC subscription, and its result replaces the primary
		// call's result as the return value.
		if(deferred) {
			m = null;
			if(EsignalSession.isDebugEnabled()) {
				m = new StringBuilder().append("dbcAddOTCSymbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				Log.v(new StringBuilder().append("<<< ").append(m).toString());
			}
			setStatus(OrderStatus.DONE);
			result = EsignalConnector.instance().dbcAddOTCSymbol(conn.getId(), getSymbol());
			if(result < 0) {
				if(m == null)
					m = new StringBuilder().append("dbcAddOTCSymbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				if(EsignalSession.isErrorLogEnabled()) {
					Log.error(Connection.formatCall(m));
					Log.error(Connection.describeError(result));
				}
			}
		}
		// The symbol is marked subscribed whatever the connector returned; a failure shows only
		// through the negative result.
		setSubscribed(true);
		return result;
	}

	@Override
	public int onUnsubscribe(Connection conn) {
		int result;
		// Dropping the shared handle for this symbol makes the next getOrCreateShared fetch a
		// fresh one.
		if(sharedInstance != null) {
			if(sharedInstance.getSymbol().equals(getSymbol()))
				sharedInstance = null;
		}
		String m = null;
		if(getOrderType() == DataOrderType.LEVEL2_EUN) {
			if(EsignalSession.isDebugEnabled()) {
				if(m == null)
					m = new StringBuilder().append("DbcDeleteEUN2Symbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				Log.v(new StringBuilder().append("<<< ").append(m).toString());
			}
			result = EsignalConnector.instance().dbcDeleteEUN2Symbol(conn.getId(), getSymbol());
			if(result < 0) {
				if(m == null)
					m = new StringBuilder().append("DbcDeleteEUN2Symbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				Connection.logError(m, result);
			}
		} else if(getOrderType() == DataOrderType.LEVEL2_TSX) {
			if(EsignalSession.isDebugEnabled()) {
				if(m == null)
					m = new StringBuilder().append("DbcDeleteTSX2Symbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				Log.v(new StringBuilder().append("<<< ").append(m).toString());
			}
			result = EsignalConnector.instance().dbcDeleteTSX2Symbol(conn.getId(), getSymbol());
			if(result < 0) {
				if(m == null)
					m = new StringBuilder().append("DbcDeleteTSX2Symbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				Connection.logError(m, result);
			}
		} else if(getOrderType() == DataOrderType.LEVEL2_LSE) {
			if(EsignalSession.isDebugEnabled()) {
				if(m == null)
					m = new StringBuilder().append("dbcDeleteLSEDepthSymbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				Log.v(new StringBuilder().append("<<< ").append(m).toString());
			}
			result = EsignalConnector.instance().dbcDeleteLSEDepthSymbol(conn.getId(), getSymbol());
			if(result < 0) {
				if(m == null)
					m = new StringBuilder().append("dbcDeleteLSEDepthSymbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				if(EsignalSession.isErrorLogEnabled()) {
					Log.error(Connection.formatCall(m));
					Log.error(Connection.describeError(result));
				}
			}
		} else {
			if(EsignalSession.isDebugEnabled()) {
				if(m == null)
					m = new StringBuilder().append("dbcDeletePrimeSymbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				Log.v(new StringBuilder().append("<<< ").append(m).toString());
			}
			result = EsignalConnector.instance().dbcDeletePrimeSymbol(conn.getId(), getSymbol());
			if(result < 0) {
				if(m == null)
					m = new StringBuilder().append("dbcDeletePrimeSymbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				if(EsignalSession.isErrorLogEnabled()) {
					Log.error(Connection.formatCall(m));
					Log.error(Connection.describeError(result));
				}
			}
		}
		// The OTC delete mirrors the add in onSubscribe and, as there, its result is what the
		// method returns.
		if(deferred) {
			m = null;
			if(EsignalSession.isDebugEnabled()) {
				m = new StringBuilder().append("dbcDeleteOTCSymbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				Log.v(new StringBuilder().append("<<< ").append(m).toString());
			}
			result = EsignalConnector.instance().dbcDeleteOTCSymbol(conn.getId(), getSymbol());
			if(result < 0) {
				if(m == null)
					m = new StringBuilder().append("dbcDeleteOTCSymbol( CONN.ID:").append(conn.getId()).append(" SYMBOL:").append(getSymbol()).append(" )").toString();
				if(EsignalSession.isErrorLogEnabled()) {
					Log.error(Connection.formatCall(m));
					Log.error(Connection.describeError(result));
				}
			}
		}
		setSubscribed(false);
		// Updates still held, such as those of an LSE book that never got a currency, are
		// discarded after unsubscribing.
		depthBook.clearUpdates();
		return result;
	}

	@Override
	public void onEmptyMessage() {
		// A message without rows still marks the response OK, which lets setCurrencyRequest
		// publish before any depth has arrived.
		setResponseStatus(OrderResponseStatus.OK);
	}
}
