/*
 * Linearly weighted moving average: the newest bar weighs period, the bar one back weighs period -
 * 1, and so on.
 */
package com.ib.indicators.wma;

import com.ib.indicators.ma.MovingAverageBase;

public class WeightedMovingAverage extends MovingAverageBase
{

	@Override
	protected double weight( int index, int i)
	{
		return period - (index - i);
	}

	@Override
	protected double sumWeights( int period)
	{
		double sumWeights = 0;
		for (int i = 1; i <= period; i++)
			sumWeights += i;
		// A period of zero or less sums to 0, which is replaced by 1.
		if (sumWeights == 0)
			sumWeights = 1;
		return sumWeights;
	}
}
