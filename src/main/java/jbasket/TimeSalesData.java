package jbasket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The time and sales ticks a basket's reference prices are taken from: time, price and size of
 * each trade, oldest first.
 */
public class TimeSalesData
{
	/** One trade. */
	public static final class Tick
	{
		private final long time;
		private final double price;
		private final double size;

		public Tick( long time, double price, double size)
		{
			this.time = time;
			this.price = price;
			this.size = size;
		}

		public long getTime() { return time; }

		public double getPrice() { return price; }

		public double getSize() { return size; }
	}

	private final List<Tick> ticks = new ArrayList<Tick>();

	public synchronized void add( Tick tick)
	{
		ticks.add( tick);
	}

	public synchronized List<Tick> getTicks() { return Collections.unmodifiableList( new ArrayList<Tick>( ticks)); }

	/** The price of the last trade; Double.MAX_VALUE when there was none. */
	public synchronized double getLastPrice()
	{
		return ticks.isEmpty() ? Double.MAX_VALUE : ticks.get( ticks.size() - 1).getPrice();
	}
}
