package jclient;

/**
 * The exchange rate of a currency pair (such as "EUR.USD") as a rate request returned it.
 */
public class PairRate
{
	private final String pair;
	private final double rate;

	public PairRate(String pair, double rate) {
		this.pair = pair;
		this.rate = rate;
	}

	public String getPair() {
		return pair;
	}

	public double getRate() {
		return rate;
	}

	@Override
	public String toString() {
		return pair + "=" + rate;
	}
}
