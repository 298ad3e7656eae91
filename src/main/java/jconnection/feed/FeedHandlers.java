package jconnection.feed;

//-----------------------------------------------------------------------
/**
 * The application's handlers of what the farms send besides quotes, one for each kind that
 * FeedDispatcher tells apart; the news store is the news' own.
 */
public class FeedHandlers {
	//-----------------------------------------------------------------------
	private final FeedResultHandler fundamentals = new FeedResultHandler();
	private final FeedResultHandler ratings = new FeedResultHandler();
	private final FeedResultHandler calendars = new FeedResultHandler();
	private final FeedResultHandler topNews = new FeedResultHandler();
	private final FeedResultHandler conAdj = new FeedResultHandler();
	private final FeedResultHandler store = new FeedResultHandler();
	private final FeedMessageHandler analystActions = new FeedMessageHandler();
	private final FeedMessageHandler auxiliary = new FeedMessageHandler();
	//-----------------------------------------------------------------------

	public FeedResultHandler getFundamentals() {
		return fundamentals;
	}

	public FeedResultHandler getRatings() {
		return ratings;
	}

	public FeedResultHandler getCalendars() {
		return calendars;
	}

	public FeedResultHandler getTopNews() {
		return topNews;
	}

	public FeedResultHandler getConAdj() {
		return conAdj;
	}

	/** The news results. */
	public FeedResultHandler getStore() {
		return store;
	}

	public FeedMessageHandler getAnalystActions() {
		return analystActions;
	}

	public FeedMessageHandler getAuxiliary() {
		return auxiliary;
	}
}
