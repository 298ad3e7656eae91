package jmarketrules;

/**
 * The quantities a size editor accepts, from a minimum to a maximum, and the format it writes
 * them in.
 */
public class QuantityRange
{
	private final QuantityFormats.Format format;
	private final int min;
	private final int max;

	public QuantityRange( QuantityFormats.Format format, int min, int max)
	{
		this.format = format == null ? QuantityFormats.WHOLE : format;
		this.min = min;
		this.max = max;
	}

	public QuantityFormats.Format getFormat() { return format; }

	public int getMin() { return min; }

	public int getMax() { return max; }

	/** True for a quantity from min to max, both included. */
	public boolean contains( double quantity)
	{
		return quantity >= min  &&  quantity <= max;
	}

	/** The quantity moved into the range. */
	public double clamp( double quantity)
	{
		return Math.max( min, Math.min( max, quantity));
	}

	public String format( double quantity)
	{
		return format.format( quantity);
	}
}
