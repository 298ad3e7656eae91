/*
 * Turns the swing index into a running total. The bar at the lookback limit is seeded by the
 * parent algorithm, and each later bar adds its own swing value to the total stored at the
 * previous bar's timestamp.
 */
package com.ib.indicators.wellesasi.algo;

import com.ib.indicators.wellesasi.SwingIndexAlgo;
import com.ib.support.indicator.Numbers;

public class AccumulationSwingIndexAlgo extends SwingIndexAlgo
{
	@Override
	public int computeAt( int index)
	{
		int result = -1;
		if (index == getMaxLookback())
			return super.computeAt( index);
		if (index > getMaxLookback())
		{
			final long stamp = timeStamps.stamp( index);
			double accumulation = Numbers.select( timeStamps.stamp( index - 1), accumulationCalculator);
			if (Numbers.isValid( accumulation))
			{
				final double extreme1 = getExtremes( index - 1);
				final double extreme2 = getExtremes( index);
				// An invalid swing value adds zero, so the total carries forward unchanged.
				accumulation = accumulation + (Numbers.isValid( extreme2) ? extreme2 : 0.);
				if (Numbers.isValid( stamp))
					result = accumulationCalculator.calculate( false, stamp, accumulation);
			}
		}
		return result;
	}

	@Override
	public boolean isVisible()
	{
		return true;
	}
}
