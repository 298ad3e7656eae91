/*
 * Turns spread analyzer contents into data requests for their charts. updateContent applies a
 * content at once or after a per-chart 250 ms delay; applyContent asks the content for its
 * instruments through ContentEcRequestCallback, which then triggers requestExpiryGroups.
 * requestAnalyses, reached through a static accessor, walks the instruments: it reuses a group the
 * chart already holds or issues an analysis request, and finalizeRequest counts each instrument
 * down until the last one schedules a RequestFinalizer. Per-request state travels as shared atomic
 * counters, flags and sets rather than fields. Static helpers compute plot bounds, a normal
 * distribution overlay, interpolation at range edges and deviation sizes.
 */
package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.ExecutionGuard;
import com.ib.chart.spreadanalyzer.ValueHolder;
import com.ib.chart.spreadanalyzer.business.ExpiryGroup;
import com.ib.chart.spreadanalyzer.business.PricescanRequestApi;
import com.ib.chart.spreadanalyzer.business.PricescanRequestService;
import com.ib.chart.spreadanalyzer.business.RiskNavCache;
import com.ib.chart.spreadanalyzer.business.ScanInput;
import com.ib.chart.spreadanalyzer.business.ScanOptions;
import com.ib.jolt.math.NormalDistribution;
import com.ib.jolt.ref.time.Expiry;

import feature.performance.GreeksType;
import feature.performance.RatioType;
import feature.performance.portfolio.PortfolioContext;
import feature.probabilitylab.model.DebugAreas;
import feature.probabilitylab.positions.AnalysisSettings;
import feature.spreadanalyzer.DefinitionRequestParams;
import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadanalyzer.SpreadAnalyzerContent$DataType;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import jalrotor.models.Callback;
import jalrotor.models.Callbacks;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import javax.swing.Timer;

import jclient.Instrument2;

import belvalio.IniFile;
import belvalio.WindowGroup;

import jutils.ChartDebugLog;
import jutils.ChartLogWriter;
import jutils.Log;
import jutils.Observer2;
import jutils.PropertyObservers;
import jutils.pattern.functor.Functor;
import jutils.pattern.functor.Functors;

import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.Range;
import org.jfree.data.general.Dataset;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import trader.common.data.DefinitionCallback;

public class SpreadAnalyzerController implements SpreadAnalyzerControllerApi {

	/**
	 * Returned by getInstance(); controllers bound to a window group come from the factory through
	 * getController(WindowGroup).
	 */
	private static final SpreadAnalyzerControllerApi NO_OP_CONTROLLER = new NullSpreadAnalyzerController();

	/**
	 * Static service wrapped in RiskNavCache and handed out by getBusiness() and
	 * getBusinessStatic(); instance methods use the business passed to the constructor instead.
	 */
	private static final PricescanRequestApi businessInstance = new RiskNavCache(new PricescanRequestService());
	
	/**
	 * Empty rectangle at the origin, handed out only as clones by copyDefaultBounds() so the
	 * shared instance is never modified.
	 */
	private static final Rectangle2D.Double defaultBounds = new Rectangle2D.Double();
	private static final int DEFAULT_SIZE = 250;
	private static final double DEFAULT_MARGIN = 0.1;
	private static SpreadAnalyzerControllerFactory factory = new SpreadAnalyzerControllerFactory();
	/**
	 * Bounds width divided by this gives the distribution step, e.g. width 24 gives 0.24.
	 */
	private static final int DISTRIBUTION_STEPS = 100;
	private static final int DISTRIBUTION_POINTS = 100;

	private final PricescanRequestApi business;
	private final WindowGroup windowGroup;
	private PropertyObservers<ISpreadAnalyzerController$ObservableProperty, SpreadAnalyzerControllerApi> observers;
	/**
	 * Last domain range set through setRange, or null.
	 */
	private Range range;

	// Pending delayed content updates, one timer per chart
	private final Map<SpreadAnalyzerChartPanel<?, ? extends Dataset, ? extends SpreadAnalyzerContent>, Timer> requestTimers = new HashMap<>();

	public static SpreadAnalyzerControllerApi getInstance() {
		return NO_OP_CONTROLLER;
	}

	public static PricescanRequestApi getBusiness() {
		return businessInstance;
	}

	@Override
	public WindowGroup getWindowGroup() {
		return windowGroup;
	}

	@Override
	public Range getRange2() {
		return range;
	}

	/**
	 * Equal ranges return early so observers are not notified again; otherwise a new Range built
	 * from the given bounds, or null, is stored before DOMAIN_RANGE observers are notified.
	 */
	@Override
	public void setRange(Range newRange) {
		if (Log.areEqual(range, newRange)) {
			return;
		}
		this.range = newRange  != null ? new Range(newRange.getLowerBound(), newRange.getUpperBound()) : newRange;
		PropertyObservers.notifyObservers(observers, ISpreadAnalyzerController$ObservableProperty.DOMAIN_RANGE, this);
	}


	public SpreadAnalyzerController(PricescanRequestApi business, WindowGroup windowGroup) {
		this.windowGroup = windowGroup;
		this.business = business;
	}

	@Override
	public void addPropertyListener(
			ISpreadAnalyzerController$ObservableProperty property,
			Observer2<SpreadAnalyzerControllerApi> observer) {
		// The field starts null, so the container returned by the helper must be stored.
		observers = PropertyObservers.addObserver(observers, property, observer);
	}

	@Override
	public void removePropertyListener(
			ISpreadAnalyzerController$ObservableProperty property,
			Observer2<SpreadAnalyzerControllerApi> observer) {

		PropertyObservers.removeObserver(observers, property, observer);
	}

	/**
	 * Synchronized like removeContent, so listener registration for charts is serialized on this
	 * controller.
	 */
	@Override
	public synchronized void addContent(SpreadAnalyzerChartPanel<?, ?, ?> chart) {
		business.addListener(chart);
	}

	@Override
	public synchronized void removeContent(SpreadAnalyzerChartPanel<?, ?, ?> chart) {
		business.removeListener(chart);
	}


	/**
	 * Immediate or new contents are applied at once; otherwise the chart's pending timer is
	 * replaced, e.g. three changes 100 ms apart stop two timers and only the last fires, 250 ms
	 * after the third change.
	 */
	@Override
	public <TContent extends SpreadAnalyzerContent> void updateContent(TContent actualConfig,
			SpreadAnalyzerChartPanel<?, ? extends Dataset, TContent> chart, boolean newContent, PortfolioContext upl) {
		if (actualConfig.isUpdateImmediate() || newContent) {
			applyContent(actualConfig, chart, upl);
			return;
		}
		// restart the chart's timer, so that quick successive changes lead to a single request
		synchronized (requestTimers) {
			Timer timer = requestTimers.get(chart);
			if (timer != null) {
				timer.stop();
				requestTimers.remove(chart);
			}
			// The listener gets the timer itself, so it can be matched against the map entry for
			// this chart when it fires.
			timer = new Timer(250, null);
			timer.addActionListener(new ContentChangeTimerListener(this, chart, timer, actualConfig, upl));
			requestTimers.put(chart, timer);
			// Set before start so the timer fires only once.
			timer.setRepeats(false);
			timer.start();
		}
	}

	private <TContent extends SpreadAnalyzerContent> void applyContent(
			TContent content, SpreadAnalyzerChartPanel<?, ? extends Dataset, TContent> chart, PortfolioContext upl) {
		
		ChartLogWriter.DebugArea area = content.getChartConfig().getDebugArea();
		ChartDebugLog.logToChart(area, Level.FINEST,  this, "Applying content: ", content);
		
		// An empty content clears the chart and issues no requests.
		if (content == null || content.isEmpty()) {
			chart.clearData();
			return;
		}
		// Fresh counter and set for each application, shared with the callback across all its
		// instrument deliveries.
		AtomicInteger requestedEcsCount = new AtomicInteger();
		Set<Instrument2> ecsToBeAquired = new HashSet<>();
		// Cleared before the callback adds each accepted instrument to them.
		chart.getRequestParams().clear();
		DefinitionCallback requestCallback = new ContentEcRequestCallback(this, content, chart, ecsToBeAquired, requestedEcsCount, upl, area);
		content.requestEcs(requestCallback);
	}

	/**
	 * Runs under this controller's lock. A new PricescanRequestService performs the request; the
	 * wrapped report callback receives each expiry group together with the same content, chart and
	 * instrument set.
	 */
	private synchronized <TContent extends SpreadAnalyzerContent> void requestExpiryGroups(
			TContent content,
			Set<Instrument2> ecs,
			SpreadAnalyzerChartPanel<?, ? extends Dataset, TContent> chart,
			PortfolioContext upl) {

		Callback<ExpiryGroup> callback = Callbacks.wrap(
			new SpreadAnalyzerReportCallback(this, chart, content, ecs));
		new PricescanRequestService()
			.requestExpiryGroups(ecs, callback, chart.getRequestParams(), upl);
	}

	/**
	 * Starts the counter at the number of instruments; each instrument either finalizes at once or
	 * through ExpiryGroupCallback once its analysis arrives. regularScanningNeeded records whether
	 * any instrument needed a fresh analysis request.
	 */
	private <TContent extends SpreadAnalyzerContent> void requestAnalyses(
			TContent content,
			Set<Instrument2> ecs,
			SpreadAnalyzerChartPanel<?, ? extends Dataset, TContent> chart) {

		Expiry expiry = chart.getExpiry(content);
		Instrument2 instrument = content.getInstrument();
		AtomicBoolean regularScanningNeeded = new AtomicBoolean();
		AtomicBoolean hasRegularRequests = new AtomicBoolean(
				false);
		Set<ExpiryGroup> errorGroups = new HashSet<>();
		AtomicInteger requestedEcCount = new AtomicInteger(
				ecs.size());

		AnalysisSettings preferences = chart.getSettings();
		ChartLogWriter.DebugArea area = DebugAreas.forSettings(preferences);
		ChartDebugLog.logToChart(area, Level.FINEST,  this, "Controller create and do Requests for ecs", ecs);
		// in the performance portfolio at least one of the two options is required
		if (preferences.isPerformancePortfolio() && !preferences.isPrimaryEnabled() && !preferences.isSecondaryEnabled()) {
			// The warning is posted to the chart and nothing is requested.
			chart.runLater(new NoPositionsWarning(this, chart, content));
			return;
		}
		for (Instrument2 ec : ecs) {
			// Each instrument is handled under the chart's lock, and a disposed chart issues no
			// further requests.
			synchronized (chart) {
				if (chart.isDisposed()) {
					continue;
				}
				// Placeholder instruments never look up an existing group.
				ExpiryGroup thinGroupArg = Instrument2.isPlaceholder(ec) ? null
						: chart.findExpiryGroup(ec);
				ExpiryGroup fatGroupResult = thinGroupArg;
				if (thinGroupArg != null) {
					// For dual expiry content a new ExpiryGroup built from the found one receives
					// the data id from ExecutionGuard as its client id.
					if (content instanceof SpreadAnalyzerDualExpiryContent) {
						ExpiryGroup group = new ExpiryGroup(thinGroupArg);
						int dataId = ExecutionGuard.getDataId((SpreadAnalyzerDualExpiryContent) content, thinGroupArg);
						group.setIaClientId(dataId);
						fatGroupResult = group;
					} else {
						fatGroupResult = thinGroupArg;
					}
					fatGroupResult = chart.prepareExpiryGroup(fatGroupResult, content, regularScanningNeeded);

				}

				// A prepared group, or a placeholder instrument, completes this instrument now;
				// anything else needs a fresh analysis request.
				if (fatGroupResult != null || Instrument2.isPlaceholder(ec)) {
					finalizeRequest(content, expiry, chart, hasRegularRequests, regularScanningNeeded, errorGroups, fatGroupResult, requestedEcCount);
				} else {
					// Set before requesting, so instruments finalized later see that regular
					// scanning is needed.
					regularScanningNeeded.set(true);
					ChartDebugLog.logToChart(area, Level.FINEST,  this, "Requery needed for ec", ec);
					Callback<ExpiryGroup> reportCallback = new ExpiryGroupCallback(this, chart, content, regularScanningNeeded,
							expiry, hasRegularRequests, errorGroups, requestedEcCount);
					requestAnalysis(reportCallback, preferences, ec, instrument, expiry,
							content.getRatio(ec),
							content.getRatioType(ec),
							content.getGreeksType(),
							chart.getDomainRangePriceChangePercentage(), chart.getRequestParams());
				}
			}

		}
	}

	/**
	 * Called once per instrument; only the call that brings the counter to zero schedules the
	 * finalizer, e.g. with 3 instruments the counter goes 2, 1, 0 and only the third call
	 * proceeds.
	 */
	private <TContent extends SpreadAnalyzerContent> void finalizeRequest(TContent content, Expiry expiry,
			SpreadAnalyzerChartPanel<?, ? extends Dataset, TContent> chart, AtomicBoolean hasRegularRequests,
			AtomicBoolean regularScanningNeeded, Set<ExpiryGroup> errorGroups, ExpiryGroup group,
			AtomicInteger requestedEcCount) {

		// Overwritten on every call, so the value seen by the last call is the one the finalizer
		// gets; the returned old value is ignored.
		hasRegularRequests.getAndSet(regularScanningNeeded.get());
		// A null group, as for a placeholder, still counts toward completion but adds no group.
		if (group != null) {
			errorGroups.add(group);
		}

		// Keyed by expiry, so groups sharing an expiry collapse into a single entry.
		Map<Expiry,ExpiryGroup> finalGroups = new HashMap<>();
		ChartLogWriter.DebugArea area = content.getChartConfig().getDebugArea();
		ChartDebugLog.logToChart(area, Level.FINEST,  this, "Request is finalizing for ",
				"content:", content, ", expiry:", expiry,  ", requery needed=", regularScanningNeeded);
		// the last answered ec completes the request
		if (requestedEcCount.decrementAndGet() == 0) {
			for (ExpiryGroup errorGroup : errorGroups) {
				finalGroups.put(errorGroup.getExpiry(), errorGroup);

			}
			chart.runLater(new RequestFinalizer(this, chart, content, finalGroups, hasRegularRequests, errorGroups,
					regularScanningNeeded, area));
		}
	}

	/**
	 * Each group gets the content's colour for its expiry when one exists, then one pricescan is
	 * requested per group with the same scan input and options.
	 */
	private <TContent extends SpreadAnalyzerContent> void requestPricescans(TContent content,

			Set<ExpiryGroup> salvageableGroups,
			SpreadAnalyzerChartPanel<?, ? extends Dataset, TContent> chart, ScanInput preSnapScanInput, ScanOptions scanOptions) {

		for (ExpiryGroup salvageableGroup : salvageableGroups) {
			Color color = content.getColor(salvageableGroup.getExpiry());
			if (color != null) {
				chart.setGroupColor(salvageableGroup, color);
			}
			business.requestPricescan(preSnapScanInput, scanOptions, chart.getSettings(), salvageableGroup);
		}
	}

	private void requestAnalysis(
			Callback<ExpiryGroup> callback,
			AnalysisSettings preferences,

			Instrument2 ec,
			Instrument2 instrument,
			Expiry expiry,
			int ratio,
			RatioType ratioType,
			GreeksType greeksType,
			double domainRangePriceChangePerentage,
			DefinitionRequestParams defRequestParams) {

		// The debug area depends on whether the settings are for the performance portfolio.
		ChartLogWriter.DebugArea area =
				preferences.isPerformancePortfolio() ? ChartLogWriter.DebugArea.PEFORMANCE_PORTFOLIO : ChartLogWriter.DebugArea.SPREAD_ANALYZER;
		

		ChartDebugLog.logToChart(area, Level.FINEST,  this, "Controller creating request for contract: ", ec, ", expiry: ", expiry, ", ratio: ",
				ratio, ", ratioType: ", ratioType, ", domainRangePriceChangePerentage: ", domainRangePriceChangePerentage);
		business.requestAnalysis(callback, preferences, ec, instrument, expiry,
				ratio, ratioType, greeksType, domainRangePriceChangePerentage,
				defRequestParams);
	}

	/**
	 * Leaves the distribution unchanged unless price, sigma and their product pass the validity
	 * checks.
	 */
	static void applyDistribution(double lastPrice, double dailySigma, ValueHolder<NormalDistribution> distribution, XYSeriesCollection snapshot,
			XYPlot plot, int scanningCount) {
		if (Log.isValidNumber(lastPrice)
				&& Log.isValidNumber(dailySigma)) {
			// Daily sigma scaled to price units, e.g. price 100 and sigma 0.02 give 2.
			double standardDeviation = dailySigma * lastPrice;
			if (Log.isValidDeviation(standardDeviation)) {
				Range range = plot.getDomainAxis().getRange();
				// Only items inside the current domain axis range contribute to the bounds.
				XRangeFilter predicate = new XRangeFilter(range);
				Rectangle2D.Double originalBounds = computeBounds(snapshot, plot,
						copyDefaultBounds(), predicate);
				Rectangle2D.Double actualBounds = extendBounds(originalBounds, lastPrice,
						standardDeviation, scanningCount);
				ExecutionGuard.updateDistribution(distribution,
						actualBounds.getMinX(),
						actualBounds.getMaxX(),
						lastPrice,
						actualBounds.getWidth() / DISTRIBUTION_STEPS,
						DISTRIBUTION_POINTS,
						actualBounds.getMaxY(),
						actualBounds.getMinY(),
						standardDeviation,
						lastPrice,
						scanningCount);
			}
		}

	}

	/**
	 * Widens the x range to at least price ± 3·deviation·sqrt(scanningCount+1) and keeps the y
	 * range, e.g. price 100, deviation 2, scanningCount 3 give 100 ± 12; original x [90,120]
	 * becomes [88,120], width 32.
	 */
	static Rectangle2D.Double extendBounds(Rectangle2D.Double originalBounds, double lastPrice, double standardDeviation, int scanningCount) {
		double multiplicator = 3.0;
		double hedgeFactor = Math.sqrt(scanningCount + 1);
		double minX = Math.min(lastPrice - multiplicator * standardDeviation * hedgeFactor, originalBounds.getMinX());
		double maxX = Math.max(originalBounds.getMaxX(), lastPrice + multiplicator * standardDeviation * hedgeFactor);
		double actualWidth = Math.max(maxX - minX, -Double.MAX_VALUE);
		double minY = originalBounds.getMinY();
		double maxY = originalBounds.getMaxY();
		Rectangle2D.Double actualBounds = new Rectangle2D.Double(minX, minY, actualWidth,
				Math.max(maxY - minY, -Double.MAX_VALUE));
		return actualBounds;
	}

	/**
	 * Bounds of the items of the visible series that match the predicate,
	 * or defaultBounds when none matches.
	 */
	public static Rectangle2D.Double computeBounds(XYSeriesCollection dataset, XYPlot plot,
			Rectangle2D.Double defaultBounds, Functor<XYDataItem, Boolean> predicate) {
		double minX = Double.MAX_VALUE;
		double maxX = -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE;
		double maxY = -Double.MAX_VALUE;
		int count = 0;
		for (Object obj : dataset.getSeries()) {
			if (obj instanceof XYSeries) {
				XYSeries series = (XYSeries) obj;
				// Series the dataset's renderer marks as hidden are skipped; with no renderer
				// every series counts.
				XYItemRenderer renderer = plot.getRendererForDataset(dataset);
				if (renderer != null
						&& !renderer.isSeriesVisible(dataset.indexOf(series))) {
					continue;
				}

				@SuppressWarnings("unchecked")
				List<XYDataItem> items = series.getItems();

				for (XYDataItem item : items) {
					boolean match = Functors.applyOrDefault(predicate, item, true);
					if (!match) {
						continue;
					}

					count++;

					minX = Math.min(minX, item.getXValue());
					maxX = Math.max(maxX, item.getXValue());
					minY = Math.min(minY, item.getYValue());
					maxY = Math.max(maxY, item.getYValue());
				}

			}
		}

			// The y range is stretched to include zero.
			minY = Math.min(0, minY);
			maxY = Math.max(0, maxY);


		// Y gets 10% of its height as padding on each side and x none, e.g. y in [-5,15] becomes
		// [-7,17].
		double extension = count > 0 ? (maxY - minY) * 0.1 : 0;
		Rectangle2D.Double bounds = count > 0
				? new Rectangle2D.Double(minX, minY - extension, maxX - minX,
						maxY - minY + 2 * extension)
						 : defaultBounds;

		return bounds;
	}

	/**
	 * Returns a clone, so callers may modify the result.
	 */
	public static Rectangle2D.Double copyDefaultBounds() {
		return (Rectangle2D.Double) SpreadAnalyzerController.defaultBounds.clone();
	}

	/**
	 * For each sorted series, adds points exactly at the range's lower and upper bounds when the
	 * data crosses them, so lines reach the range edges. Unsorted series are reported and skipped
	 * because the scan depends on ascending x.
	 */
	static void interpolateAtRangeBounds(XYSeriesCollection dataset, Range range) {
		if (dataset != null && range != null) {
			for (Object obj : dataset.getSeries()) {
				if (obj instanceof XYSeries) {
					XYSeries series = (XYSeries) obj;
					if (!series.getAutoSort()) {
						Log.reportError("Interpolation works only on sorted data");
						continue;
					}
					XYDataItem lastInRange = null;
					XYDataItem firstInRange = null;
					XYDataItem leftOutside = null;
					XYDataItem rightOutside = null;
					@SuppressWarnings("unchecked")
					List<XYDataItem> items = series.getItems();
					// leftOutside ends as the last item before the range, rightOutside as the
					// first item after it; the scan stops there.
					for (int i = 0, size = items.size(); i < size; i++) {
						XYDataItem item = items.get(i);
						if (range.contains(item.getXValue())) {
							firstInRange = firstInRange == null ? item : firstInRange;
							lastInRange = item;
						} else if (firstInRange == null) {
							leftOutside = item;
						} else {
							//points outside range are ordered "asc", as items are ordered "asc" by x value
							rightOutside = item;
							break;
						}
					}

					// A bound point is added only when there are items on both sides of that
					// bound; a series with no item in range gets none.
					if (leftOutside != null) {
						if (firstInRange != null) {
							series.add(interpolate(leftOutside, firstInRange, range.getLowerBound()));
						}
					}
					if (lastInRange != null && rightOutside != null) {
						series.add(interpolate(lastInRange, rightOutside, range.getUpperBound()));
					}

				}
			}
		}
	}

	/**
	 * Assumption that current<newXValue<next
	 */
	static XYDataItem interpolate(XYDataItem current, XYDataItem next,
			double newXValue) {
		double currentXValue = current.getXValue();
		double currentYValue = current.getYValue();
		// Linear interpolation, e.g. (0,10) and (4,30) at x 1 give 10 + 1/4·20 = 15.
		double newYValue = (newXValue - currentXValue) / (next.getXValue() - currentXValue) * (next.getYValue() - currentYValue) + currentYValue;
		return new XYDataItem(newXValue, newYValue);
	}

	/**
	 * Each factory method wraps its argument in a data type callback.
	 */
	static Callback<SpreadAnalyzerContent$DataType> createSubPlotCallback(
			SubPlotConfig interestRate, Leg selectedLeg) {
		return new LegDataTypeCallback(selectedLeg, interestRate);
	}

	static Callback<SpreadAnalyzerContent$DataType> createPanelCallback(final SpreadAnalyzerPanel panel) {
		return new TopDataTypeCallback(panel);
	}

	static Callback<SpreadAnalyzerContent$DataType> createMultiContentCallback(ContentHolder holder) {
		return new MultiContentTypeListener(holder);
	}

	public static SpreadAnalyzerControllerApi getController(WindowGroup windowGroup) {
		return factory.getController(windowGroup);
	}

	/**
	 * Number of standard deviations from the "stdDev" key of the "Logon" section, 3 when the value
	 * is not set.
	 */
	private static int getStdDev() {
		return IniFile.readInt("Logon", "stdDev", 3);
	}

	/**
	 * Price move covering the configured number of standard deviations.
	 */
	public static double calculateDeviation(
			long duration,
			double price,
			double sigma) {
		// Deviation grows with the square root of duration+1, e.g. 3 deviations, duration 3, price
		// 100, sigma 0.01 give 3·2·100·0.01 = 6.
		return getStdDev() * Math.sqrt(duration+1) * price * sigma;
	}

	/**
	 * Scaled deviation, at least the shifted price plus 3%.
	 */
	public static double calculateProjection(
			long duration,
			double price,
			double sigma,
			double shift) {
		// The larger of deviation/0.7 and |shift·price|·1.03, e.g. deviation 6 gives 8.57 while
		// shift 0.1 at price 100 gives 10.3, so 10.3 is returned.
		double a = calculateDeviation(duration, price, sigma) / 0.7;
		double b = Math.abs(shift * price) * 1.03;

		return a < b ? b : a;
	}

	// Accessors for the callback classes of this package

	static Map getRequestTimers(SpreadAnalyzerController controller) {
		// The map itself is returned, and updateContent guards it by synchronizing on it.
		return controller.requestTimers;
	}

	static void callApplyContent(SpreadAnalyzerController controller, SpreadAnalyzerContent content,
			SpreadAnalyzerChartPanel chart, PortfolioContext upl) {
		controller.applyContent(content, chart, upl);
	}

	static void callRequestExpiryGroups(SpreadAnalyzerController controller, SpreadAnalyzerContent content, Set ecs,
			SpreadAnalyzerChartPanel chart, PortfolioContext upl) {
		controller.requestExpiryGroups(content, ecs, chart, upl);
	}

	static void callRequestAnalyses(SpreadAnalyzerController controller, SpreadAnalyzerContent content, Set ecs,
			SpreadAnalyzerChartPanel chart) {
		controller.requestAnalyses(content, ecs, chart);
	}

	static void callFinalizeRequest(SpreadAnalyzerController controller, SpreadAnalyzerContent content, Expiry expiry,
			SpreadAnalyzerChartPanel chart, AtomicBoolean hasRegularRequests, AtomicBoolean regularScanningNeeded,
			Set errorGroups, ExpiryGroup group, AtomicInteger requestedEcCount) {
		controller.finalizeRequest(content, expiry, chart, hasRegularRequests, regularScanningNeeded, errorGroups, group,
				requestedEcCount);
	}

	static PricescanRequestApi getControllerBusiness(SpreadAnalyzerController controller) {
		return controller.business;
	}

	static void callRequestPricescans(SpreadAnalyzerController controller, SpreadAnalyzerContent content,
			Set salvageableGroups, SpreadAnalyzerChartPanel chart, ScanInput preSnapScanInput, ScanOptions scanOptions) {
		controller.requestPricescans(content, salvageableGroups, chart, preSnapScanInput, scanOptions);
	}

	/**
	 * Same instance as getBusiness().
	 */
	static PricescanRequestApi getBusinessStatic() {
		return businessInstance;
	}
}
