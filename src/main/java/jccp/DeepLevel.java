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
	private volatile boolean simulated;
	/** The top of the book and the day's prices, in ticks, where the update sets them. */
	private volatile BookPrice bid, ask, high, low, open, close, last;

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

	/** Whether the update was made up (by the simulation tools) rather than sent by a farm. */
	public boolean isSimulated() { return simulated; }
	public void setSimulated( boolean simulated) { this.simulated = simulated; }

	public BookPrice getBid() { return bid; }
	public void setBid( BookPrice bid) { this.bid = bid; }
	public BookPrice getAsk() { return ask; }
	public void setAsk( BookPrice ask) { this.ask = ask; }
	public BookPrice getHigh() { return high; }
	public void setHigh( BookPrice high) { this.high = high; }
	public BookPrice getLow() { return low; }
	public void setLow( BookPrice low) { this.low = low; }
	public BookPrice getOpen() { return open; }
	public void setOpen( BookPrice open) { this.open = open; }
	public BookPrice getClose() { return close; }
	public void setClose( BookPrice close) { this.close = close; }
	public BookPrice getLast() { return last; }
	public void setLast( BookPrice last) { this.last = last; }
}
