package jccp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One depth book update of an instrument: its entries, the tick its prices are counted in, and
 * the data type. While it is published it carries the subscriptions it goes to (the payload) and
 * the top quote each of them gets with it.
 */
public class DeepLevel
{
	private final Object instrument;
	private final double tick;
	private final MarketDataType dataType;
	private final List<BookEntry> entries = new ArrayList<BookEntry>();
	private final Map<Object, Object> topQuotes = new ConcurrentHashMap<Object, Object>();
	private volatile Object payload;

	public DeepLevel( Object instrument, double tick, MarketDataType dataType)
	{
		this.instrument = instrument;
		this.tick = tick;
		this.dataType = dataType;
	}

	/** The instrument, or null for an unknown server tag. */
	public Object getInstrument() { return instrument; }

	public double getTick() { return tick; }

	public MarketDataType getDataType() { return dataType; }

	/** The entries, to be filled in order. */
	public List<BookEntry> getEntries() { return entries; }

	public Object getPayload() { return payload; }

	public void setPayload( Object payload) { this.payload = payload; }

	/** The top quote that goes to the subscription with this update; null removes it. */
	public void setTopQuote( Object subscription, Object quote)
	{
		if (quote == null)
		{
			topQuotes.remove( subscription);
		}
		else
		{
			topQuotes.put( subscription, quote);
		}
	}

	public Object getTopQuote( Object subscription) { return topQuotes.get( subscription); }
}
