package solleza.xml;

/**
 * An event with a price and a size; Double.MAX_VALUE and Long.MAX_VALUE mark a field that the
 * result did not set. A tagged event (a correction, an out of sequence print) counts for no volume.
 */
public abstract class EventData extends Event
{
	private double price = Double.MAX_VALUE;
	private long size = Long.MAX_VALUE;
	private boolean tagged;

	public double getPrice()
	{
		return price;
	}

	public long getSize()
	{
		return size;
	}

	public boolean isTagged()
	{
		return tagged;
	}

	/** Whether both the price and the size were set. */
	public boolean isPriceSizeSet()
	{
		return price != Double.MAX_VALUE && size != Long.MAX_VALUE;
	}

	void setPrice(double price)
	{
		this.price = price;
	}

	void setSize(long size)
	{
		this.size = size;
	}

	void setTagged(boolean tagged)
	{
		this.tagged = tagged;
	}

	@Override
	public String toString()
	{
		return super.toString() + " " + size + "@" + price + (tagged ? " tagged" : "");
	}
}
