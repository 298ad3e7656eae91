package app.bits;

import rallero.TopQuote;

/**
 * One decoded summary quote: a bid and an ask, each present or not, with the time of the tick
 * that carried it.
 */
public class QuoteItem
{
	private final double	time;
	private final double	bid;
	private final double	ask;
	private boolean			bidSet;
	private boolean			askSet;
	private Object			quoteKey;

	public QuoteItem(double time, boolean bidSet, double bid, boolean askSet, double ask)
	{
		this.time = time;
		this.bidSet = bidSet;
		this.bid = bid;
		this.askSet = askSet;
		this.ask = ask;
	}

	/**
	 * Binds the item to the quote it is for and keeps only the parts of the top of the book that
	 * the quote asks for: the bid and ask stay for BID_ASK and ALL, and are dropped otherwise.
	 */
	public void apply(Object quoteKey, TopQuote parts)
	{
		this.quoteKey = quoteKey;
		if (parts != TopQuote.BID_ASK && parts != TopQuote.ALL)
		{
			this.bidSet = false;
			this.askSet = false;
		}
	}

	/** The quote the item was applied to, null before {@link #apply}. */
	public Object getQuoteKey()
	{
		return this.quoteKey;
	}

	public double getTime()
	{
		return this.time;
	}

	public boolean hasBid()
	{
		return this.bidSet;
	}

	public double getBid()
	{
		return this.bid;
	}

	public boolean hasAsk()
	{
		return this.askSet;
	}

	public double getAsk()
	{
		return this.ask;
	}
}
