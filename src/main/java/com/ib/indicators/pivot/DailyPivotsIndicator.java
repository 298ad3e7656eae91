/*
 * Computes pivot levels from one bar's high, low and close and writes them, stamped at the next
 * bar's time, to five outputs ordered R2, R1, P, S1, S2. When output 0's period is 86400 or more,
 * each level is written once. Otherwise the same values are spread over hourly timestamps around
 * that time. If any of the three prices is invalid, all five outputs get Double.MAX_VALUE at that
 * time and calculate returns -1; otherwise it returns counted.
 */
package com.ib.indicators.pivot;

import com.ib.indicators.IndicatorCategory;
import com.ib.indicators.basic.IndicatorBase;
import com.ib.support.indicator.IncrementalIndicator;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceMath;
import com.ib.support.indicator.PriceSeries;
import com.ib.support.indicator.IndicatorArgs;

import solleza.settings.ChartPeriod;

public class DailyPivotsIndicator extends IndicatorBase<IndicatorCategory> implements IncrementalIndicator {

	private PriceSeries input;

	@Override
	protected void configure(IndicatorCategory type, PriceSeries[] inputs, OutputSeries[] outputs) {
		input = inputs[0];
	}

	@Override
	protected IndicatorCategory createSettings(IndicatorArgs settings) {
		return IndicatorCategory.OVERLAY;
	}

	@Override
	public int getWarmupCount() {
		return input.size();
	}

	@Override
	public int calculate(int counted) {
		int lastIndex = -1;
		final int index = counted - 1;
		if (index >= 0) {
			// levels for this bar come from the previous bar's high, low and close
			final double H = input.getHigh(index);
			final double L = input.getLow(index);
			final double C = input.getClose(index);
			final long step = 3600000L;
			// Reads the time of bar counted, so counted must be a valid index even though the
			// prices come from counted - 1.
			final long E = input.getTime(counted);
			if (PriceMath.isValid(H) && PriceMath.isValid(L) && PriceMath.isValid(C)) {
				final double P = (H + L + C) / 3.0D;

				// Example: H=110, L=90, C=100 gives P=100, R1=110, S1=90, R2=120 and S2=80; R2 and
				// S2 sit one full range (H-L) above and below P.
				final double R1 = P * 2.0D - L;
				final double S1 = P * 2.0D - H;
				final double R2 = P - S1 + R1;
				final double S2 = P - R1 + S1;

				if (getOutput(0).getPeriod() >= 86400L) {
					this.getOutput(0).setValue(false, E, R2);
					this.getOutput(1).setValue(false, E, R1);

					this.getOutput(2).setValue(false, E, P);

					this.getOutput(3).setValue(false, E, S1);
					this.getOutput(4).setValue(false, E, S2);
				} else {
					// intraday charts: repeat the levels hourly from 11 hours before to 11 hours after the bar
					final long start = E - 11L * step;
					final long end = E + 11L * step;
					// The inclusive bounds give 23 timestamps, and each one receives all five
					// levels.
					for (long t = start; t <= end; t += step) {
						this.getOutput(0).setValue(false, t, R2);
						this.getOutput(1).setValue(false, t, R1);

						this.getOutput(2).setValue(false, t, P);

						this.getOutput(3).setValue(false, t, S1);
						this.getOutput(4).setValue(false, t, S2);

					}
				}
				lastIndex = counted;
			} else {
				// Invalid prices leave lastIndex at -1, so the caller sees no computed bar even
				// though the outputs were written.
				for (int i = 0; i < 5; ++i) {
					getOutput(i).setValue(false, E, Double.MAX_VALUE);
				}
			}
		}
		return lastIndex;
	}

	@Override
	public int getBarsPerPeriod(long period) {
		// Period is in seconds: the bars of the one day looked back over.
		return (int) (getLookback() * ChartPeriod.DAILY.getMillis() / (period * 1000L));
	}

	@Override
	public int getLookback() {
		return 1;
	}

	@Override
	public boolean isDailyOnly() {
		return false;
	}

}
