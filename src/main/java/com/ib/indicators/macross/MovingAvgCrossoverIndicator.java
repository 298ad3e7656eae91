/*
 * Declares the crossover overlay to the chart framework: its calculator class, its settings
 * editor, three inputs (two shown indicators and the contract) and two arrow outputs with
 * localized names. getOutputTitle builds a legend label from the two child average configurations.
 */
package com.ib.indicators.macross;

import com.ib.indicators.IndicatorParameters;
import com.ib.indicators.constructed.OverlayConstructedIndicator;
import com.ib.support.indicator.IndicatorConfig;
import com.ib.support.indicator.IndicatorUtils;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor.ColoringType;
import com.ib.support.indicator.OutputDescriptor.OutputType;
import com.ib.support.indicator.SettingsEditor;
import com.ib.support.indicator.OutputDescription;

import cybezo.settings.ConstantChartColor;

import ji18n.Language;

import jutils.Log;

public class MovingAvgCrossoverIndicator extends OverlayConstructedIndicator<IndicatorParameters> {
	/**
	 * Key looked up in Language for the display name.
	 */
	private static final String SHORT_NAME = "MA_Crossover";

	@Override
	public String getCalculatorClassName() {
		// Resolved by name, so renaming or moving the calculator class changes the string returned
		// here.
		return MovingAvgCrossoverCalculator.class.getName();
	}

	@Override
	public SettingsEditor createSetup() {
		return new MovingAvgCrossoverSettings();
	}

	@Override
	public InputDescriptor[] getInputDescriptors() {
		// Order matters: the calculator compares inputs 0 and 1 and takes its data size from input
		// 2.
		return new InputDescriptor[] {InputDescriptor.SHOWN_INDICATOR, InputDescriptor.SHOWN_INDICATOR,
				InputDescriptor.CONTRACT};
	}

	@Override
	public OutputDescription[] getOutputDescriptors() {
		return new OutputDescription[] {
			new OutputDescription("Fast").withIndex(1).withType(OutputType.ARROW_UP)
				.withColoring(ColoringType.RECOMMENDED).withColor(ConstantChartColor.ARROW_UP_COLOR),
			new OutputDescription("Slow").withIndex(2).withType(OutputType.ARROW_DOWN)
				.withColoring(ColoringType.RECOMMENDED).withColor(ConstantChartColor.ARROW_DOWN_COLOR)
		};
	}

	@Override
	public IndicatorParameters getParameters(IndicatorConfig params) {
		return IndicatorParameters.NONE;
	}


	@Override
	public String[] getOutputNames() {
		// Localized through Language and given in output order, faster cross first.
		return new String[] { Language.get("Faster_Cross"), Language.get("Slower_Cross") };
	}

	@Override
	public String getName() {
		return Language.get(SHORT_NAME);
	}

	@Override
	public String getOutputTitle(String outputName, IndicatorConfig parameters) {
		String prefix = getAbbreviation();
		int[] guard = MovingAvgCrossoverCalculator.getGuard();
		// At least two child configurations are required; with fewer, the array access throws
		// ArrayIndexOutOfBoundsException.
		IndicatorConfig firstAvg = parameters.getChildren()[0];
		String firstBars = "" + IndicatorUtils.getBarsCount(firstAvg);

		IndicatorConfig secondAvg = parameters.getChildren()[1];
		String secondBars = "" + IndicatorUtils.getBarsCount(secondAvg);

		String firstName = firstAvg.getIndicator().getName();
		String secondName = secondAvg.getIndicator().getName();

		// Example: prefix P and children named E with 9 and 21 bars, for output Fast, give "P
		// E(9),E(21) Fast".
		String resultNam = prefix + " " + firstName + "(" + firstBars + ")," + secondName + "(" + secondBars + ") " + outputName;

		if (guard != null) Log.register(new Log[3]);

		return resultNam;
	}

}
