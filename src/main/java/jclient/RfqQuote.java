package jclient;

/**
 * The prices a request for quote was answered with: the drop prices to buy and to sell at,
 * Double.MAX_VALUE while none came.
 */
public class RfqQuote
{
	private volatile double buyDropPrice = Double.MAX_VALUE;
	private volatile double sellDropPrice = Double.MAX_VALUE;

	public double getBuyDropPrice() {
		return buyDropPrice;
	}

	public void setBuyDropPrice(double buyDropPrice) {
		this.buyDropPrice = buyDropPrice;
	}

	public double getSellDropPrice() {
		return sellDropPrice;
	}

	public void setSellDropPrice(double sellDropPrice) {
		this.sellDropPrice = sellDropPrice;
	}
}
