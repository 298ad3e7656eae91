package jclient;

import jclient.record.MarketQuote;

/**
 * The state of a contract's quote that a ticket column reads: whether the market is halted,
 * frozen, stale or delayed, whether a view's data is there, and the quote that a view shows.
 */
public interface QuoteState
{
	boolean isHalted();

	boolean isFrozen();

	boolean isStale();

	boolean isDelayed();

	boolean isAvailable(TopView view);

	MarketQuote quote(TopView view);
}
