package riskpstp;

import java.util.Arrays;

/**
 * The transport of price scan requests to the risk server.
 */
public interface PscanTransporterITF {
	/**
	 * Asks the risk server for the price scans of a contract over the spec's grid, made at the base
	 * date (null for now), with the model's implied volatility instead of the applied one when
	 * modelIv is set.
	 *
	 * @return the contract's price set, or null when the server has none for it
	 */
	calvarel.ia.TheoreticalPriceSet requestPriceScan(com.ib.jolt.ref.contract.ContractID conid,
			com.ib.jolt.ref.time.Expiry baseDate, DomainRangeSpec spec, boolean modelIv);

	/**
	 * The grid of underlying prices a scan is asked over: either a change range (in percent)
	 * split in a number of steps each side, or explicit half-range values; optionally with the
	 * volatility varied too.
	 */
	final class DomainRangeSpec {
		private final double rangeChange;
		private final int halfGridCount;
		private final double[] halfDomainRange;
		private final boolean volatilityVariation;

		private DomainRangeSpec(double rangeChange, int halfGridCount, double[] halfDomainRange, boolean volatilityVariation) {
			this.rangeChange = rangeChange;
			this.halfGridCount = halfGridCount;
			this.halfDomainRange = halfDomainRange;
			this.volatilityVariation = volatilityVariation;
		}

		public static DomainRangeSpec forRangeChange(double rangeChange, int halfGridCount) {
			return new DomainRangeSpec(rangeChange, halfGridCount, null, false);
		}

		public static DomainRangeSpec forPriceGrid(double[] halfDomainRange) {
			return new DomainRangeSpec(Double.NaN, halfDomainRange.length, halfDomainRange.clone(), false);
		}

		/** The same grid, with the volatility varied or not. */
		public DomainRangeSpec withVolatilityVariation(boolean vary) {
			return new DomainRangeSpec(rangeChange, halfGridCount, halfDomainRange, vary);
		}

		public double getRangeChange() {
			return rangeChange;
		}

		public int getHalfGridCount() {
			return halfGridCount;
		}

		/** The explicit half-range values; null for a change range. */
		public double[] getHalfDomainRange() {
			return halfDomainRange == null ? null : halfDomainRange.clone();
		}

		public boolean isVolatilityVariation() {
			return volatilityVariation;
		}

		@Override
		public String toString() {
			return (halfDomainRange != null ? "grid" + Arrays.toString(halfDomainRange) : "range " + rangeChange + "% x" + halfGridCount)
					+ (volatilityVariation ? " +vol" : "");
		}
	}
}
