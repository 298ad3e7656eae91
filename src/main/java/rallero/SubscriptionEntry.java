package rallero;

import jccp.MarketDataType;

import rallero.TopQuote;

/**
 * One local market data subscription: where its data goes, the kind of data it asked for, the
 * part of the top of the book, and the kind it is shown as.
 */
public class SubscriptionEntry
{
	private final MarketDataRecipient<?> source;
	private final MarketDataType dataType;
	private final TopQuote topQuote;
	private final MarketDataType publishedType;
	private final boolean clear;
	private volatile boolean closed;

	public SubscriptionEntry(MarketDataRecipient<?> source, MarketDataType dataType, TopQuote topQuote, MarketDataType publishedType, boolean clear) {
		this.source = source;
		this.dataType = dataType;
		this.topQuote = topQuote;
		this.publishedType = publishedType;
		this.clear = clear;
	}

	public MarketDataRecipient<?> getSource() {
		return source;
	}

	public MarketDataType getDataType() {
		return dataType;
	}

	public TopQuote getTopQuote() {
		return topQuote;
	}

	public MarketDataType getPublishedType() {
		return publishedType;
	}

	/** The kind of data asked for, as the diagnostics name it (getDataType). */
	public MarketDataType type() {
		return dataType;
	}

	public TopQuote topQuote() {
		return topQuote;
	}

	/** Where the data goes (getSource). */
	public MarketDataRecipient<?> recipient() {
		return source;
	}

	/** Whether the quote's old values are cleared before the new ones apply. */
	public boolean isClear() {
		return clear;
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		closed = true;
	}

	@Override
	public String toString() {
		return source + " " + dataType + (closed ? " (closed)" : "");
	}
}
