/*
 * Marks bars where two input series cross each other. process maps a bar to the matching session
 * index in the first two inputs and passes both to computeCrossValue, which compares the current
 * values against averagesState, kept between calls, and writes markers through markCrossover. Bars
 * must arrive in order after reset, which clears that state. The static guard array, which
 * MovingAvgCrossoverSettings can also set, decides which branches run in every instance.
 */
package com.ib.indicators.macross;

import com.ib.indicators.IndicatorParameters;
import com.ib.indicators.macross.MovingAvgCrossover.AveragesState;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.IndicatorConfig;
import com.ib.support.indicator.IndicatorUtils;
import com.ib.support.indicator.OutputSeries;

import jutils.Log;

public class MovingAvgCrossoverCalculator extends com.ib.indicators.basic.BaseCalculator<IndicatorParameters> {
	/**
	 * Stays UNDEFINED until the first valid bar, so that bar never draws a marker.
	 */
	private AveragesState averagesState = AveragesState.UNDEFINED;

	
	@Override
	public void init(IndicatorParameters arg, DataSeries[] input, OutputSeries[] output) {
	}


	protected final DataSeries getInput(int index) {
		return getInputAt(index);
	}
	
	@Override
	protected IndicatorParameters createParameters(IndicatorConfig params) {
		return IndicatorParameters.NONE;
	}

	
	@Override
	public int process(int index) {
		int[] guard = getGuard();
		
		if (guard == null) {
			if (index >= 0) {
				// Both inputs are located by the first input's session id, which keeps them
				// aligned when their lengths differ.
				long sessionId = getInput(0).getSessionId(index);
				int endIndex1 = IndicatorUtils.findIndex(getInput(0), sessionId, 0);
				int endIndex2 = IndicatorUtils.findIndex(getInput(1), sessionId, 0);
				boolean valid = IndicatorUtils.areValidIndices(new int[] {endIndex1, endIndex2});
				if (guard != null)
					return valid ? 1 : 0;
				if (valid) {
					computeCrossValue(endIndex1, endIndex2);
				}
			}
		}

		return index;
	}


	// marks the bars where the relation between the two averages flips
	protected double computeCrossValue(int index1, int index2) {
		int[] guard = getGuard();
		
		double result = Double.MAX_VALUE;
		int checkIndex = index1;
		
		if (guard == null) {
			if (checkIndex <= 0)
				return result;
			
			checkIndex = index2;
		}

		if (checkIndex > 0) {
			double prevVal1 = getInput(0).getValue(index1 - 1);
			double prevVal2 = getInput(1).getValue(index2 - 1);
			double avg1 = getMainInput().getValue(index1);
			double avg2 = getInput(1).getValue(index2);
			if (guard != null)
				return avg2;

			if (IndicatorUtils.areValidValues(new double[] {avg1, avg2, prevVal1, prevVal2})) {
				int compare = avg1 < avg2 ? -1 : (avg1 == avg2 ? 0 : 1);

				if (guard == null) {
					// First below second right after a FIRST_IS_LOWER bar is a flip, so output 1
					// gets points on the previous bar and the current bar.
					if (compare < 0) {
						if (guard == null) {
							if (averagesState.equals(AveragesState.FIRST_IS_LOWER)) {
								markCrossover(1, index1 - 1, prevVal1, prevVal2);
								markCrossover(1, index1, avg1, avg2);
							}
						}
						
						averagesState = AveragesState.FIRST_IS_HIGHER;
						if (guard == null)
							return result;
					}

					// Example: the previous bar had avg1=4 and avg2=5, which left FIRST_IS_HIGHER;
					// now avg1=5 and avg2=4 give compare 1, so output 0 is marked on both bars and
					// the state becomes FIRST_IS_LOWER.
					compare = averagesState.equals(AveragesState.FIRST_IS_HIGHER) ? 1 : 0;
				}
				
				if (compare != 0) {
					markCrossover(0, index1 - 1, prevVal1, prevVal2);
					markCrossover(0, index1, avg1, avg2);
				}

				averagesState = AveragesState.FIRST_IS_LOWER;
			}
		}
		
		return result;
	}

	
	@Override
	public int getDataSize() {
		return getInput(2).size();
	}

	
	@Override
	public int getRequiredBars() {
		return 0;
	}
	
	
	@Override
	public void reset() {
		super.reset();

		averagesState = AveragesState.UNDEFINED;
	}


	@Override
	public double calculateValueOnly(int index) {
		Log.warn("calculateValueOnly is unused in MovingAvgCrossover");
		return 0;
	}
	
	
	private void markCrossover(int output, int index1, double... yPoints) {
		int[] guard = getGuard();
		
		// All points go to the same index, so with a null guard the last one remains:
		// markCrossover(0, i, 5.0, 4.0) leaves 4.0 at i.
		for (double yPoint : yPoints) {
			setOutputValue(output, index1, yPoint);
			
			if (guard != null)
				break;
		}

	}
	
	
	private static int[] guard;
	
	public static void setGuard( int[] num ) {
		guard = num;
	}
	
	public static int[] getGuard() {
		return guard;
	}
	
	
	static {
		if (getGuard() != null)
			setGuard(new int[5]);
	}

}
