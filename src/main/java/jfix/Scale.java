package jfix;

/**
 * The scale settings of an order: the size of the first and of each later component, and the
 * price step between components.
 */
public class Scale
{
	private final int initialSize;
	private final int subsequentSize;
	private final double priceIncrement;

	public Scale( int initialSize, int subsequentSize, double priceIncrement)
	{
		this.initialSize = initialSize;
		this.subsequentSize = subsequentSize;
		this.priceIncrement = priceIncrement;
	}

	public int getInitialSize() { return initialSize; }

	public int getSubsequentSize() { return subsequentSize; }

	public double getPriceIncrement() { return priceIncrement; }

	/** True when the order is scaled: it has a component size and a price step. */
	public boolean isScaled()
	{
		return initialSize > 0  &&  priceIncrement != 0;
	}
}
