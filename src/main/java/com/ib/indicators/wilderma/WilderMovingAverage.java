/*
 * Computes Wilder's moving average by handing calculation and lookback to an inner exponential
 * moving average whose period is rescaled from the configured one. Reset and destroy act on both
 * this object and the inner average.
 */
package com.ib.indicators.wilderma;

import com.ib.indicators.TSettings;
import com.ib.indicators.ema.ExponentialMovingAverage;
import com.ib.indicators.ma.MovingAverage;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

public class WilderMovingAverage extends MovingAverage
{
	private ExponentialMovingAverage ema;

	public WilderMovingAverage()
	{
		this.ema = new ExponentialMovingAverage( getPeriod());
	}

	@Override
	public void configure( TSettings settings, PriceSeries[] priceSeries, OutputSeries[] outputSeries)
	{
		super.configure( settings, priceSeries, outputSeries);
		// A Wilder period of N becomes an EMA period of 2N - 1, so 14 gives 27.
		this.ema.applySettings( new TSettings( 2 * settings.getPeriod() - 1), priceSeries, outputSeries);
	}

	@Override
	public double calculate( int index)
	{
		return this.ema.calculate( index);
	}

	@Override
	public int getMaxLookback()
	{
		return this.ema.getMaxLookback();
	}

	@Override
	public void reset()
	{
		super.reset();
		this.ema.reset();
	}

	@Override
	public void destroy()
	{
		super.destroy();
		this.ema.destroy();
	}

}
