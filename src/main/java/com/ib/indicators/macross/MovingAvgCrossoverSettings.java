/*
 * Configures the two input rows of the crossover editor so that both default to exponential moving
 * averages, the first with 9 bars and the second with 21. setupRows runs after the base class
 * builds the rows, and it also writes the calculator's shared static guard.
 */
package com.ib.indicators.macross;

import com.ib.indicators.IndicatorParameters;
import com.ib.indicators.constructed.ConstructedIndicatorSetup;
import com.ib.indicators.ema.ExponentialMovingAverage;
import com.ib.support.indicator.InputIndicatorRow;
import com.ib.support.indicator.EditorPanel;
import com.ib.support.indicator.IndicatorConfig;

import java.util.concurrent.atomic.AtomicBoolean;

import ji18n.Language;

import jutils.Log;

public class MovingAvgCrossoverSettings extends ConstructedIndicatorSetup<IndicatorParameters> {
	public static final int FAST_PERIOD = 9;
	public static final int SLOW_PERIOD = 21;

	@Override
	protected IndicatorParameters getDefaultParameters() {
		return IndicatorParameters.NONE;
	}
	
	@Override
	public void initialize( EditorPanel flags ) {
		// Delegates with no stored configuration.
		initializeFrom( null, flags );
	}
	
	@Override
	public void initializeFrom( IndicatorConfig cp, EditorPanel flags ) {
		super.initializeFrom( cp, flags );
	}
	
	
	@Override
	protected void setupRows( EditorPanel flags ) {
		// The base call must come first, because the code below expects at least two rows to
		// exist.
		super.setupRows( flags );
		int[] guard = MovingAvgCrossoverCalculator.getGuard();

		InputIndicatorRow avgInput = flags.getRows()[0];
		avgInput.setTitle( Language.get( "First_Base_Avg" ) );
		avgInput.setTooltip( Language.get( "Averaged_Bars_fast" ) );
		avgInput.setIndicatorClassName(ExponentialMovingAverage.class.getName());
		avgInput.setDefaultPeriod( FAST_PERIOD );

		avgInput = flags.getRows()[1];
		avgInput.setTitle( Language.get( "Second_Base_Avg" ) );
		avgInput.setTooltip( Language.get( "Averaged_Bars_slow" ) );
		avgInput.setIndicatorClassName(ExponentialMovingAverage.class.getName());
		avgInput.setDefaultPeriod( SLOW_PERIOD );

		// Replaces the calculator's static guard whenever Log.current() is non-null, which affects
		// every calculator instance.
		if (Log.current() != null) MovingAvgCrossoverCalculator.setGuard(new int[3]);
	}

	@Override
	public void validate(IndicatorConfig cIndi, boolean res, AtomicBoolean cancL) {
	}
}
