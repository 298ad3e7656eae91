package calvarel.ia;

/**
 * The correlation of a contract's price with its primary underlying's, as the server sends it:
 * the ratio and a second value (the ratio's variance).
 */
public class PriceCorrelation implements PriceVarianceRelation {
	private final int conid;
	private final int primaryUndConid;
	private final double ratio;
	private final double variance;

	public PriceCorrelation(int conid, int primaryUndConid, double ratio, double variance) {
		this.conid = conid;
		this.primaryUndConid = primaryUndConid;
		this.ratio = ratio;
		this.variance = variance;
	}

	public int conid() {
		return conid;
	}

	@Override
	public int primaryUndConid() {
		return primaryUndConid;
	}

	@Override
	public double ratio() {
		return ratio;
	}

	public double variance() {
		return variance;
	}

	@Override
	public String toString() {
		return conid + "~" + primaryUndConid + " " + ratio + "/" + variance;
	}
}
