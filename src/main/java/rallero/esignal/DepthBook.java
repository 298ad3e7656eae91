package rallero.esignal;

import rallero.esignal.IMarketDepthData.Subscriber;
import jutils.Log;

class DepthBook implements MarketDepthData {
	public final static UpdateType bidUpdateHandler = new BidUpdate();
	public final static UpdateType askUpdateHandler = new AskUpdate();
	public final static UpdateType tradeUpdateHandler = new TradeUpdate();
	public final static UpdateType bidAskUpdateHandler = new BidAskUpdate();
	public final static DepthKeyFactory depthHandler = new DataKeyFactory();

	/** The row operations of the NYSE books: put, remove, clear the side, nothing. */
	public final static UpdateType UPDATE = new UpdateType.PutRow(true);
	public final static UpdateType DELETE = new UpdateType.RemoveRow();
	public final static UpdateType CLEAR = new UpdateType.ClearSide();
	public final static UpdateType NONE = new UpdateType.NoChange();
	/** The row operations of the depth books: an open or closed quote, a removed one, nothing. */
	public final static UpdateType UPDATE_OPEN = UPDATE;
	public final static UpdateType UPDATE_CLOSED = new UpdateType.PutRow(false);
	public final static UpdateType UPDATE_DELETE = DELETE;
	public final static UpdateType UPDATE_NONE = NONE;

	private final SubscriptionMap bidBook = new SubscriptionMap(false);
	private final SubscriptionMap askBook = new SubscriptionMap(true);


	private final String exchange;
	private final DepthKeyFactory listener;
	private final String symbol;
	private final int depthId;
	private final FeedType source;

	private boolean changed = true;
	/**
	 * One flag per subscriber, indexed by Subscriber.index(), so that index must be 0 or 1.
	 */
	private boolean subscriberFlags[] = new boolean[2];

	
	public DepthBook(String symbol, FeedType source, DepthKeyFactory callback, int idSeed) {
		// No exchange is given, so exchange stays null for this book.
		this(symbol, source, callback, null, idSeed);
	}


	public DepthBook(String symbol, FeedType source, DepthKeyFactory callback, String exchange, int idSeed) {
		this.symbol = symbol;
		this.source = source;
		this.listener = callback;
		this.exchange = exchange;
		this.depthId = idSeed;
	}

	/**
	 * Returns whether the book has changed for the given subscriber since the
	 * previous invocation and resets that subscriber's state to unchanged.
	 * @return When true, then the book has changed.
	 */
	@Override
	public synchronized boolean consumeChange(Subscriber subscriber) {
		int index = subscriber.index();
		boolean changed = subscriberFlags[index];
		subscriberFlags[index] = false;
		
		return changed;
	}


	/**
	 * Marks the book as changed for the given subscriber and returns the previous state.
	 */
	public synchronized boolean markChanged(Subscriber subscriber) {
		int index = subscriber.index();
		boolean changed = subscriberFlags[index];
		subscriberFlags[index] = true;
		return changed;
	}


	/**
	 * Convenience method to set this book to changed.
	 */
	public synchronized void markAllChanged() {
		for (int i=0; i < subscriberFlags.length; i++)
			subscriberFlags[i] = true;
	}


	@Override
	public DepthRow[] getBids() {
		return bidBook.snapshot();
	}


	@Override
	public DepthRow[] getAsks() {
		return askBook.snapshot();
	}


	/**
	 * Returns true when both books are empty.
	 */
	public synchronized boolean hasUpdates() {
		return bidBook.size() == 0 &&
				askBook.size() == 0;
	}


	public synchronized void clearUpdates() {
		bidBook.clear();
		askBook.clear();
		
		// Flags are cleared as well, so an emptied book reports no change to any subscriber.
		for (int i=0; i < subscriberFlags.length; i++)
			subscriberFlags[i] = false;
	}


	public synchronized void onBidUpdate(String mpId, String time, long unitsPerSecond, double price, int basis, UpdateType rowType) {
		// The result is ORed in, so a false result never clears a pending change. The flag stays
		// set until consumeChange or clearUpdates.
		boolean updated = rowType.apply(listener, exchange, bidBook, mpId, time, unitsPerSecond, price, basis);
		for (int i=0; i < subscriberFlags.length; i++)
			subscriberFlags[i] |= updated;
	}
	

	public synchronized void onAskUpdate(String mpId, String time, long unitsPerSecond, double price, int basis, UpdateType rowType) {
		boolean updated = rowType.apply(listener, exchange, askBook, mpId, time, unitsPerSecond, price, basis);
		for (int i=0; i < subscriberFlags.length; i++)
			subscriberFlags[i] |= updated;	}


	public void processUpdate(boolean isLrt) {
		if (EsignalSession.isDebugEnabled())
			Log.debug("Level2 updated for " + symbol + ". Ignore: " + !changed + ". Changed: " + subscriberFlags);
		
		// changed is set false only when the listener throws, and nothing in this class sets it
		// back, so after one failure this book stops notifying.
		if (!changed)
			return;

		synchronized(this) {
			// Only the TWS subscriber's flag gates the notification, and it is read without being
			// reset.
			if (!subscriberFlags[Subscriber.TWS.index()])
				return;
		}

		try {
			// The listener runs outside the monitor, so the book can be updated while it reads.
			EsignalSession.getInstance().getDepthListener().onDepthUpdate(symbol, this, source, isLrt, depthId);
		}
		catch (RuntimeException ex) {
			Log.error("Failed to process market depth data", ex);
			changed = false;
		}
	}


	@Override
	public String toString() {
		return getClass().getName() + " symbol=" + symbol + " type=" + source;
	}
}
