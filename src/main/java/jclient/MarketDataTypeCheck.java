package jclient;

import jccp.MarketDataType;

import optionmodel.MarketDataEvent;

/**
 * Takes market data events, and says which types of market data it takes.
 */
public interface MarketDataTypeCheck
{
	void onUpdate(MarketDataEvent event);

	boolean supportsType(MarketDataType type);
}
