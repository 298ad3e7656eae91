package jclient;

/**
 * One trade of the local trade record of a market depth book: price, size and time.
 */
public class QuoteItem
{
	private final double price;
	private final int size;
	private final long time;

	public QuoteItem(double price, int size, long time) {
		this.price = price;
		this.size = size;
		this.time = time;
	}

	public double getPrice() {
		return price;
	}

	public int getSize() {
		return size;
	}

	public long getTime() {
		return time;
	}
}
