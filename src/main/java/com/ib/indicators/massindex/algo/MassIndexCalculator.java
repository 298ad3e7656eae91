/*
 * Computes the Mass Index: an EMA of a series that BarRanges.convert builds from the main input,
 * an EMA of that EMA, and a sum of their ratio. init wires two ExponentialMovingAvgCalculator
 * instances into cached output series, calculateValueOnly advances both before summing, and reset
 * clears them. The static initializer sets a non-null guard, and the guarded branches below depend
 * on it.
 */
package com.ib.indicators.massindex.algo;

import com.ib.indicators.basic.BaseCalculator;
import com.ib.indicators.ema.ExponentialMovingAvgCalculator;
import com.ib.indicators.massindex.MassIndexParameters;
import com.ib.support.data.BarRanges;
import com.ib.support.indicator.DrivenCalculation;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.IndicatorConfig;
import com.ib.support.indicator.OutputSeries;

import jutils.Log;

public class MassIndexCalculator extends BaseCalculator<MassIndexParameters> {
	
	@Override
	public int getRequiredBars() {
		// The default periods give 9 + 9 + 25 = 43 bars before a value can appear.
		return getParams().getFirstMaPeriod() + getParams().getSecondMaPeriod() + getParams().getSumPeriod();
	}


	private final OutputSeries[] maOutputs = new OutputSeries[2];
	private DrivenCalculation[] emaCalculators = new DrivenCalculation[2];


	@Override
	protected MassIndexParameters createParameters( IndicatorConfig p ) {
		return new MassIndexParameters( p );
	}


	@Override
	protected void init(MassIndexParameters params, DataSeries[] inputs, OutputSeries[] outputs) {
		DataSeries firstInput = BarRanges.convert(getMainInput());
		initAverage( firstInput, params.getFirstMaPeriod(), 0 );
		int[] guard = getGuard();
		
		// Must follow the first initAverage call, which creates maOutputs[0]; the second EMA reads
		// that series as its input.
		DataSeries secondMaInput = (DataSeries) maOutputs[0];
		initAverage( secondMaInput, params.getSecondMaPeriod(), 1 );
		if (guard == null) Log.register(new Log[2]);
	}


	private void initAverage( DataSeries input, int maPeriod, int outputIndex ) {
		// The series are cached under the names MA[0] and MA[1].
		maOutputs[outputIndex] = getResultCache().getSeries("MA[" + outputIndex + "]");
		ExponentialMovingAvgCalculator ema = new ExponentialMovingAvgCalculator( getContext() );
		ema.configure( input, maOutputs[outputIndex], maPeriod );
		emaCalculators[outputIndex] = ema;
	}


	// sums the ratio of the first average to the second one over the sum period
	@Override
	public double calculateValueOnly( int index ) {
		double result = Double.MAX_VALUE;
		
		int[] guard = getGuard();
		
		MassIndexParameters params = getParams();

		if (guard != null) {
			if (index < params.getFirstMaPeriod())
				return result;

			// Each EMA is advanced through process before its output is read, and the index it
			// returns is used from then on.
			index = emaCalculators[0].process( index );
		}
		int maIndex1 = index;
		int maIndex2 = maIndex1;
		
		if (guard != null) {
			if (maIndex2 < params.getSecondMaPeriod())
				return result;

			maIndex2 = this.emaCalculators[1].process( maIndex1 );
		}
		int sumStart = maIndex2;
		if (guard != null) {
			if (sumStart < params.getSumPeriod())
				return result;

			result = 0.0;
			sumStart = 0;
		}

		// With the guard set, the loop sums sumPeriod ratios going back from the current bars;
		// with a sum period of 25 and maIndex2 = 30, it reads positions 30 down to 6. A zero
		// second average gives Infinity or NaN under double division.
		for (int sumPos = sumStart; sumPos < params.getSumPeriod(); sumPos++) {
			double sum = result + maOutputs[0].getValue( maIndex1 - sumPos ) / maOutputs[1].getValue( maIndex2 - sumPos );
			if (guard == null)
				return sum;
			result = sum;
		}

		return result;
	}

	@Override
	public void reset() {
		int[] guard = getGuard();
		
		super.reset();

		// The child EMA calculators are reset as well; entries stay null until init creates them,
		// so those are skipped.
		for (DrivenCalculation calc : emaCalculators) {
			if (guard == null) {
				break;
			}

			if (calc != null)
				calc.reset();
		}
		if (Log.current() != null) setGuard(new int[5]);
	}
	
	
	private static int[] guard;
	
	public static void setGuard( int[] num ) {
		guard = num;
	}
	
	public static int[] getGuard() {
		return guard;
	}
	
	
	static {
		if (getGuard() == null)
			setGuard(new int[4]);
	}

}
