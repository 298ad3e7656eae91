package jclient;

/**
 * A group of generic ticks that a market data subscription starts and stops together.
 */
public class MarketDataTickGroup
{
	private final String name;

	public MarketDataTickGroup(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
