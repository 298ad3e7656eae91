package jfix;

import jclient.Instrument2;

import jmarketrules.MarketRules;

/**
 * A contract as the pricing and the trade pages read it: its id, type, market rules and, for
 * derivatives, the underlying.
 */
public interface Contract extends SymbolSnapshot
{
	int getConid();

	SecurityType getSecType();

	MarketRules getMarketRules();

	/** The underlying of a derivative; null for other contracts. */
	Instrument2 getUnderlying();
}
