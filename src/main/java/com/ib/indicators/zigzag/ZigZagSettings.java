package com.ib.indicators.zigzag;

import com.ib.indicators.IndicatorSettings;
import com.ib.support.indicator.Context;
import com.ib.support.indicator.IndicatorConfig;

/**
 * The parameters of the zigzag, read from the context's config: the smallest reversal in percent
 * (first), the fewest bars between two turning points (second), the bars that must follow an
 * extreme before it turns (third), and whether highs and lows are followed instead of closes.
 */
public class ZigZagSettings extends IndicatorSettings {

	public static final String DEVIATION = "deviation";
	public static final String DEPTH = "depth";
	public static final String BACKSTEP = "backstep";
	public static final String HIGH_LOW = "highLow";

	// chosen defaults: the code names none
	static final int DEFAULT_DEVIATION = 5;
	static final int DEFAULT_DEPTH = 12;
	static final int DEFAULT_BACKSTEP = 3;

	private static volatile boolean highLowEnabled = true;

	private final int first;
	private final int second;
	private final int third;
	private final boolean highLow;

	public ZigZagSettings(Context context) {
		IndicatorConfig config = context.getConfig();
		first = valueOf(config, DEVIATION, DEFAULT_DEVIATION);
		second = valueOf(config, DEPTH, DEFAULT_DEPTH);
		third = valueOf(config, BACKSTEP, DEFAULT_BACKSTEP);
		highLow = highLowEnabled && config.contains(HIGH_LOW) && config.getInt(HIGH_LOW) != 0;
	}

	private static int valueOf(IndicatorConfig config, String name, int defaultValue) {
		return config.contains(name) ? config.getInt(name) : defaultValue;
	}

	/**
	 * Whether the zigzag may follow highs and lows; while not, it follows closes.
	 */
	public static boolean isHighLowEnabled() {
		return highLowEnabled;
	}

	public static void setHighLowEnabled(boolean enabled) {
		highLowEnabled = enabled;
	}

	/**
	 * @return the smallest reversal, in percent of the last extreme
	 */
	public int getFirst() {
		return first;
	}

	/**
	 * @return the fewest bars between two turning points
	 */
	public int getSecond() {
		return second;
	}

	/**
	 * @return the bars that must follow an extreme before the line turns there
	 */
	public int getThird() {
		return third;
	}

	public boolean isHighLow() {
		return highLow;
	}
}
