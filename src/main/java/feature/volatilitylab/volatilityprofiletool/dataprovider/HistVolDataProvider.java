/*
 * Historical volatility model for one underlying. It subscribes to market data at construction and
 * samples seven fixed HV term ticks from the latest quote. loadData turns those ticks into
 * day/volatility points for the parent model, and interpolate blends neighbouring terms by
 * variance using a weight from blendWeight. destroy releases the subscription.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.MarketDataCounter.ViewState;
import feature.volatilitylab.base.MarketDataRequest;

import torlerel.HistoricalVolatilityTick;
import torlerel.GenericTick;

import jclient.Instrument2;
import jclient.OptionQuote;

class HistVolDataProvider extends VolatilityModel {

	/**
	 * This order fixes the order of the points passed to setData. Each tick supplies its own term
	 * length in days.
	 */
	private static HistoricalVolatilityTick counters[] = {
		GenericTick.HV_TERM_1, GenericTick.HV_TERM_2, GenericTick.HV_TERM_3, GenericTick.HV_TERM_4,
		GenericTick.HV_TERM_5, GenericTick.HV_TERM_6, GenericTick.HV_TERM_7,
	};
	private final MarketDataRequest marketData;

	public HistVolDataProvider(final Instrument2 currentUnderlying) {
		marketData = new ProfileRequest(this, "HistVolDataProvider",
				currentUnderlying);
		marketData.subscribe();
	}

	@Override
	public HistoricalVolatilityTick getTickType() {
		return HistoricalVolatilityTick.HISTORICAL_VOLATILITY;
	}

	@Override
	protected ViewState loadData() {
		final OptionQuote optionQuote = marketData.getQuote();
		final int[] xValues = new int[counters.length];
		final double[] yValues = new double[counters.length];
		for (int i = 0; i < counters.length; i++) {
			xValues[i] = counters[i].getDays();
			yValues[i] = counters[i].getValue(optionQuote);
		}
		setData(xValues, yValues);
		// Reports DataLoaded unconditionally, whatever the quote holds.
		return ViewState.DataLoaded;
	}

	@Override
	protected strictfp double interpolate(final int timeToExpiry,
			final int termLowDays, final double termLowVol,
			final int termHighDays, final double termHighVol) {
		// Double.MAX_VALUE marks a missing volatility
		if (termLowVol == Double.MAX_VALUE) {
			return termHighVol;
		}
		if (termHighVol == Double.MAX_VALUE) {
			return termLowVol;
		}
		// lowWeight is 1 at termLowDays and 0 at termHighDays. Example: low 30, high 60, expiry 45
		// gives about 0.37, so the result leans toward the high term.
		final double lowWeight = blendWeight(termLowDays, timeToExpiry,
				termHighDays);
		// Blends variances rather than volatilities, then takes the root.
		return StrictMath.sqrt(lowWeight * termLowVol * termLowVol + (1.0D - lowWeight) * termHighVol * termHighVol);
	}

	private static strictfp double weight(final double maturity, final double timeToExpiry) {
		// Example: weight(30, 45) = 1/74.
		return 1.0D / (maturity + timeToExpiry - 1.0D);
	}

	private static strictfp double blendWeight(final double termLowDays, final double timeToExpiry,
			final double termHighDays) {
		// The denominator is the numerator with timeToExpiry set to termLowDays, which normalises
		// the weight to 1 there. At timeToExpiry = termHighDays the terms cancel to 0.
		return (weight(termLowDays, timeToExpiry)
				- weight(timeToExpiry, termHighDays)
				+ weight(termHighDays, termHighDays) - weight(
				termLowDays, termHighDays))
				/ (weight(termLowDays, termLowDays)
						- weight(termLowDays, termHighDays)
						+ weight(termHighDays, termHighDays) - weight(
						termLowDays, termHighDays));
	}

	@Override
	public void destroy() {
		marketData.destroy();
	}

	static HistoricalVolatilityTick[] getCounters() {
		return counters;
	}
}
