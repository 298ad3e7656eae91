package belvalio;

import mivalia.DontObfuscate;

/**
 * The underlying leg of a delta neutral combo order: the underlying's symbol, the delta and price
 * it is hedged at, and for an adjusted combo position its size ratio and limit.
 */
public class DNUnderlyingInfo implements DontObfuscate {
	private String m_underlying;
	private String m_symbol;
	private double m_delta;
	private double m_price;
	private double m_ratio;
	private double m_limit;

	public void setUnderlying(String underlying) { m_underlying = underlying; }
	public void setSymbol(String symbol) { m_symbol = symbol; }
	public double getDelta() { return m_delta; }
	public void setDelta(double delta) { m_delta = delta; }
	public void setPrice(double price) { m_price = price; }
	public void setRatio(double ratio) { m_ratio = ratio; }
	public void setLimit(double limit) { m_limit = limit; }
}
