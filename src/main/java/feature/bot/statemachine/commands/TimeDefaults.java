package feature.bot.statemachine.commands;

import solleza.settings.BarInterval;
import solleza.settings.BarIntervals;
import solleza.settings.DisplayFormat;
import solleza.settings.HowToShowConstants.BarType;
import solleza.settings.TimePeriod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * What a chart that the bot opens shows when the request leaves a setting out.
 */
public final class TimeDefaults {
	private static final Logger logger = LogManager.getLogger();

	/** The period of a chart: one day. */
	public static final TimePeriod DEFAULT_PERIOD = TimePeriod.DEFAULT;
	public static final TimePeriod defaultPeriod = DEFAULT_PERIOD;

	private TimeDefaults() {
	}

	public static Logger logger() {
		return logger;
	}

	public static BarInterval defaultInterval() {
		return BarIntervals.FIVE_MINUTES;
	}

	public static BarType defaultBarType() {
		return BarType.CANDLE;
	}

	public static DisplayFormat defaultFormat() {
		return DisplayFormat.PRICE;
	}

	/** The width of one bar on screen, in pixels. */
	public static int pixelsPerBar() {
		return 6;
	}

	/** The number of units a period is shortened by when its bars do not fit. */
	public static int periodStep() {
		return 1;
	}
}
