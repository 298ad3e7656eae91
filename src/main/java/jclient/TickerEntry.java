package jclient;

/**
 * A row of a watchlist or quote page as the user typed or saved it: the ticker text, and the
 * instrument once its definition came back from the server.
 */
public class TickerEntry
{
	private String ticker;
	private transient volatile Instrument2 instrument;
	private String watchlistName;

	/** An entry that the settings read back fills. */
	public TickerEntry() {
	}

	public TickerEntry(String ticker) {
		this.ticker = ticker;
	}

	public String getTicker() {
		return ticker;
	}

	/**
	 * Takes the definition that the server sent for the ticker.
	 */
	public void onSecDef(Instrument2 definition) {
		this.instrument = definition;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	/**
	 * True once the entry stands for a defined instrument.
	 */
	public boolean isActive() {
		return !Instrument2.isEmpty(instrument);
	}

	public String getWatchlistName() {
		return watchlistName;
	}

	public void setWatchlistName(String watchlistName) {
		this.watchlistName = watchlistName;
	}
}
