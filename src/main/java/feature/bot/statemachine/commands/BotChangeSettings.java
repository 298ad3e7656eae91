/*
 * Holds the display settings of a chart command: bar interval, period, bar type, styles, show
 * flags and format. It can be filled from command JSON, merged with another instance, and
 * completed by layout. Each show flag is a nullable Boolean, so an unset flag is distinct from
 * false: mergeFrom copies only set values, and the is* getters read unset as false. layout fills
 * any values still missing with TimeDefaults. It then fits the chart to the UI width, either by
 * stepping the period down or by walking the ordered list of intervals until the bar count fits.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.nlp.BarTypeSpec;
import feature.bot.nlp.BotParsingUtilities.ChartType;
import feature.bot.nlp.FeatureToggles;
import feature.bot.nlp.NlpException;
import feature.bot.nlp.TimeJsonParsers;
import feature.bot.nlp.TimeRange;
import feature.bot.ui.UiSystem;
import feature.bot.ui.content.ContentState;

import solleza.settings.BarInterval;
import solleza.settings.BarIntervals;
import solleza.settings.DisplayFormat;
import solleza.settings.HowToShowConstants.BarType;
import solleza.settings.TimePeriod;

import java.util.Arrays;
import java.util.List;

import jclient.ChartSettings;

import jutils.CalendarWrapper;

import org.json.JSONObject;

public class BotChangeSettings extends FeatureToggles implements ChartSettings {

	private BarInterval interval;
	private TimePeriod period;
	private BarType barType;

	private CalendarWrapper primaryStyle;
	private CalendarWrapper secondaryStyle;

	/**
	 * A null flag means the value was never set; this is what lets mergeFrom tell "unset" apart
	 * from an explicit false.
	 */
	private Boolean showTitle;
	private Boolean showLegend;
	private Boolean showGrid;
	private Boolean showVolume;
	private Boolean showAxis;
	private Boolean showMarkers;
	private Boolean showTrend;
	private Boolean showAverage;
	private Boolean showLabels;
	private DisplayFormat format;

	@Override
	public BarInterval getInterval() {
		return interval;
	}

	@Override
	public TimePeriod getPeriod() {
		return period;
	}

	@Override
	public BarType getBarType() {
		return barType;
	}

	@Override
	public CalendarWrapper getSecondaryStyle() {
		return secondaryStyle;
	}

	@Override
	public CalendarWrapper getPrimaryStyle() {
		return primaryStyle;
	}

	@Override
	public boolean isShowTitle() {
		return isTrue(showTitle);
	}

	@Override
	public boolean isShowLegend() {
		return isTrue(showLegend);
	}

	@Override
	public boolean isShowGrid() {
		return isTrue(showGrid);
	}

	@Override
	public boolean isShowVolume() {
		return isTrue(showVolume);
	}

	@Override
	public boolean isShowAxis() {
		return isTrue(showAxis);
	}

	@Override
	public boolean isShowMarkers() {
		return isTrue(showMarkers);
	}

	@Override
	public boolean isShowTrend() {
		return isTrue(showTrend);
	}

	@Override
	public boolean isShowAverage() {
		return isTrue(showAverage);
	}

	@Override
	public boolean isShowLabels() {
		return isTrue(showLabels);
	}

	@Override
	public DisplayFormat getFormat() {
		return format;
	}

	public void setInterval(BarInterval interval) {
		this.interval = interval;
	}

	public void setPeriod(TimePeriod period) {
		this.period = period;
	}

	public void setBarType(BarType barType) {
		this.barType = barType;
	}

	public void setPrimaryStyle(CalendarWrapper primaryStyle) {
		this.primaryStyle = primaryStyle;
	}

	public void setSecondaryStyle(CalendarWrapper secondaryStyle) {
		this.secondaryStyle = secondaryStyle;
	}

	/**
	 * These setters take a primitive, so once a flag has been set it can never go back to unset.
	 */
	void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}

	void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	void setShowVolume(boolean showVolume) {
		this.showVolume = showVolume;
	}

	void setShowAxis(boolean showAxis) {
		this.showAxis = showAxis;
	}

	void setShowMarkers(boolean showMarkers) {
		this.showMarkers = showMarkers;
	}

	void setShowTrend(boolean showTrend) {
		this.showTrend = showTrend;
	}

	void setShowAverage(boolean showAverage) {
		this.showAverage = showAverage;
	}

	void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}

	void setFormat(DisplayFormat format) {
		this.format = format;
	}

	private boolean isTrue(Boolean value) {
		if (value == null) {
			return false;
		}
		return value;
	}

	/**
	 * Example: if this instance has showGrid true and other has showGrid null and showLegend
	 * false, the result keeps showGrid true and sets showLegend false.
	 */
	public void mergeFrom(BotChangeSettings other) {
		if (other.interval != null)
			this.interval = other.interval;
		if (other.period != null)
			this.period = other.period;
		if (other.barType != null)
			this.barType = other.barType;

		if (other.primaryStyle != null)
			this.primaryStyle = other.primaryStyle;
		if (other.secondaryStyle != null)
			this.secondaryStyle = other.secondaryStyle;

		if (other.showTitle != null)
			this.showTitle = other.showTitle;
		if (other.showLegend != null)
			this.showLegend = other.showLegend;
		if (other.showGrid != null)
			this.showGrid = other.showGrid;
		if (other.showVolume != null)
			this.showVolume = other.showVolume;
		if (other.showAxis != null)
			this.showAxis = other.showAxis;
		if (other.showMarkers != null)
			this.showMarkers = other.showMarkers;
		if (other.showTrend != null)
			this.showTrend = other.showTrend;
		if (other.showAverage != null)
			this.showAverage = other.showAverage;
		if (other.showLabels != null)
			this.showLabels = other.showLabels;
		if (other.format != null)
			this.format = other.format;
	}

	@Override
	public void parseParameters(JSONObject json) throws BotException {
		ChartType chartType = TimeJsonParsers.readValue("chartType", TimeJsonParsers.chartType, json);
		if (chartType != null)
			chartType.updateChartType(this);
		// An NlpException from applying the time range is only logged, so parsing still goes on to
		// bar type and quote types.
		TimeRange timeRange = TimeRange.fromJson(json);
		if (timeRange != null) {
			try {
				timeRange.applyToCommand(this);
			} catch (NlpException e) {
				TimeDefaults.logger().error(e.getDetails());
			}
		}
		BarTypeSpec barTypeSpec = TimeJsonParsers.readValue("barType", TimeJsonParsers.barType, json);
		// A bar type spec that is absent or fails isValid leaves the bar type unchanged.
		if (BarTypeSpec.isValid(barTypeSpec)) {
			barTypeSpec.applyTo(this);
		}
		// Each listed quote type applies its own update in list order; a null list leaves the
		// settings untouched.
		List<BotQuoteType> quoteTypes = TimeJsonParsers.readValues("quoteType", BotQuoteType.values(), json);
		if (quoteTypes != null) {
			for (BotQuoteType quoteType : quoteTypes) {
				quoteType.update(this);
			}
		}
	}

	// Fills unset values with defaults and picks an interval or period whose bar count fits the available width.
	private void layoutBars(UiSystem ui, boolean useDaily) {
		if (interval == null) {
			interval = TimeDefaults.defaultInterval();
		}
		if (period == null) {
			period = TimeDefaults.defaultPeriod;
		}
		if (barType == null) {
			barType = TimeDefaults.defaultBarType();
		}
		// showTitle is defaulted to true only when format was also unset. If format was already
		// set, showTitle stays null and reads as false.
		if (format == null) {
			format = TimeDefaults.defaultFormat();
			if (showTitle == null) {
				showTitle = true;
			}
		}
		// With ContentState disabled, only the defaults above are applied and no width fitting
		// happens.
		if (ContentState.isEnabled() == false) {
			return;
		}
		// Available width in bars. Example: a width of 800 at scale 1.5 with 4 pixels per bar
		// gives (int) 300.0 = 300.
		int width = (int) (ui.getWidth() * ui.getScale() / TimeDefaults.pixelsPerBar());
		// When useDaily is false, the interval is kept and the period is shrunk until it fits.
		// When useDaily is true, the period is kept and the interval is changed instead.
		if (useDaily == false) {
			chooseIntervalForPeriod(width, interval, period);
		} else {
			chooseInterval(width, interval, period, Arrays.asList(BarIntervals.ORDERED));
		}
	}

	/**
	 * Walks BarIntervals.ORDERED forward from the current interval and keeps the first one that
	 * fits. If the interval is not in the list, indexOf returns -1 and the walk starts at index 0.
	 * If nothing fits, this.interval keeps its earlier value.
	 */
	private void chooseInterval(int width, BarInterval interval, TimePeriod period, List<BarInterval> intervals) {
		if (fits(interval, period, width)) {
			this.interval = interval;
			return;
		}
		int index = intervals.indexOf(interval) + 1;
		if (index < intervals.size()) {
			chooseInterval(width, intervals.get(index), period, intervals);
		}
	}

	/**
	 * Recurses with period.stepDown(periodStep()) and assigns this.period only once fits returns
	 * true.
	 */
	private void chooseIntervalForPeriod(int width, BarInterval interval, TimePeriod period) {
		if (fits(interval, period, width)) {
			this.period = period;
			return;
		}
		TimePeriod newPeriod = period.stepDown(TimeDefaults.periodStep());
		chooseIntervalForPeriod(width, interval, newPeriod);
	}

	// True when the period split into bars of the given interval yields fewer bars than the width allows.
	private boolean fits(BarInterval interval, TimePeriod period, int width) {
		if (interval == BarIntervals.ANY) {
			return true;
		}
		long durationInMillis = interval.getDurationMillis();
		long periodLengthInMillis = period.getLengthMillis();
		// Integer division truncates. Example: a one-day period (86,400,000 ms) split into
		// 5-minute bars (300,000 ms) gives 288 bars.
		int numOfBars = (int) (periodLengthInMillis / durationInMillis);
		// The comparison is strict: 288 bars fit a width of 300 but not a width of 288.
		return numOfBars < width;
	}

	/**
	 * Package-level entry point to the private layoutBars, so other command classes can trigger
	 * layout.
	 */
	static void layout(BotChangeSettings settings, UiSystem ui, boolean useDaily) {
		settings.layoutBars(ui, useDaily);
	}
}
