package solleza.xml;

/**
 * A bar of a bar result set: open, high, low, close and volume over the bar's period, with the
 * average, the volume weighted average price and the number of trades when the result has them.
 */
public class Bar extends Event
{
	private double open;
	private double high;
	private double low;
	private double close;
	private double volume;
	private double average = Double.MAX_VALUE;
	private double wap = Double.MAX_VALUE;
	private int tickCount;
	private String label;
	private boolean last;

	public double getOpen()
	{
		return open;
	}

	public double getHigh()
	{
		return high;
	}

	public double getLow()
	{
		return low;
	}

	public double getClose()
	{
		return close;
	}

	public double getVolume()
	{
		return volume;
	}

	/** The average price; the midpoint of high and low when the result has none. */
	public double getAverage()
	{
		return average != Double.MAX_VALUE ? average : getMidpoint();
	}

	/** The volume weighted average price; the average when the result has none. */
	public double getWap()
	{
		return wap != Double.MAX_VALUE ? wap : getAverage();
	}

	public double getMidpoint()
	{
		return (high + low) / 2;
	}

	public int getTickCount()
	{
		return tickCount;
	}

	/** The bar's label, its time as the result wrote it. */
	public String getLabel()
	{
		return label;
	}

	public String getHighText()
	{
		return Double.toString(high);
	}

	public String getVolumeText()
	{
		return Double.toString(volume);
	}

	/** Whether this is the last bar of the result (the bar still building). */
	public boolean isLast()
	{
		return last;
	}

	void setPrices(double open, double high, double low, double close)
	{
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
	}

	void setVolume(double volume)
	{
		this.volume = volume;
	}

	void setAverage(double average)
	{
		this.average = average;
	}

	void setWap(double wap)
	{
		this.wap = wap;
	}

	void setTickCount(int tickCount)
	{
		this.tickCount = tickCount;
	}

	void setLabel(String label)
	{
		this.label = label;
	}

	void setLast(boolean last)
	{
		this.last = last;
	}

	@Override
	public String toString()
	{
		return super.toString() + " o=" + open + " h=" + high + " l=" + low + " c=" + close + " v=" + volume;
	}
}
