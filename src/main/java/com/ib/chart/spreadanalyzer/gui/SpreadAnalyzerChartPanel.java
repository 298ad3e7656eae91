package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.business.ExpiryGroup;
import com.ib.chart.spreadanalyzer.business.GraphGroup;
import com.ib.chart.spreadanalyzer.business.ScanInput;
import com.ib.chart.spreadanalyzer.business.ScanOptions;
import com.ib.jolt.ref.time.Expiry;

import feature.formatter.DerivedDateFormat;
import feature.font.FontType;
import feature.performance.PerformanceDetailsType;
import feature.probabilitylab.positions.AnalysisSettings;
import feature.probabilitylab.positions.PositionModel;
import feature.spreadanalyzer.DefinitionRequestParams;
import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadanalyzer.SpreadAnalyzerContent$DataType;

import jalrotor.models.Callback;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.GroupKey;
import jclient.Instrument2;

import jutils.ChartLogWriter;
import jutils.Log;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.TickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.Range;
import org.jfree.data.general.Dataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import sollerex.AggregatedPricescanResponseIf$AggregatedPriceScanIf;
import sollerex.PricescanControlIf;

import calvarel.ia.TheoreticalPriceSet.UnderDomainType;

/**
 * Base of the spread analyzer's charts: the plot type P, the dataset type D and the content T they
 * show. It builds the chart of its plot and datasets in its component, keeps the expiry groups
 * that its content's contracts were analyzed into and the pricescans they are drawn from, and maps
 * the scans' domain (the underlying's price or its change) onto the chart's price axis. Holds the
 * label font and the main axis that the other subplots' domain axes link to.
 */
public abstract class SpreadAnalyzerChartPanel<P extends Plot, D extends Dataset, T extends SpreadAnalyzerContent> {

	/** The switch of the alternate paths of the chart tasks: null on the normal path. */
	private static volatile String stateProblem;

	private static final Color[] GROUP_COLORS = {Color.BLUE, Color.RED, new Color(0, 128, 0), Color.MAGENTA, Color.ORANGE};

	private ChartNumberAxis mainAxis;

	private Font labelFont;

	private final JPanel component = new JPanel();
	private final ChartPanelSettings panelSettings;
	private final DefinitionRequestParams requestParams = new DefinitionRequestParams();
	private final Map<Instrument2, ExpiryGroup> expiryGroups = new ConcurrentHashMap<Instrument2, ExpiryGroup>();
	private final Map<ExpiryGroup, Color> groupColors = new ConcurrentHashMap<ExpiryGroup, Color>();
	private final Map<ExpiryGroup, PricescanControlIf> pricescans = new ConcurrentHashMap<ExpiryGroup, PricescanControlIf>();
	private final Map<ExpiryGroup, GraphGroup> readyGroups = new ConcurrentHashMap<ExpiryGroup, GraphGroup>();
	private final ChartBounds bounds = new ChartBounds();
	private T content;
	private volatile T currentContent;
	private Map<Integer, D> datasets;
	private P plot;
	private JFreeChart chart;
	private ChartPanel chartPanel;
	private ExpiryGroup mergedGroup;
	private volatile boolean disposed;

	/** The size of the domain range the axes last took (RangeUpdateTask). */
	double domainRangeSize;

	protected SpreadAnalyzerChartPanel(T content, ChartPanelSettings panelSettings) {
		this.content = content;
		this.panelSettings = panelSettings;
	}

	/**
	 * @return null on the normal path, else why the chart's tasks take their alternate path
	 */
	public static String checkState() {
		return stateProblem;
	}

	/**
	 * @return the range axis of the first registered subplot, or null before one is registered
	 */
	static ChartNumberAxis getMainAxis(SpreadAnalyzerChartPanel chart) {
		return chart.mainAxis;
	}

	/**
	 * The panel moves the crosshairs onto the plot while the mouse is over it; they start outside
	 * every finite range (at negative infinity).
	 */
	static boolean isCrosshairActive(XYPlot plot) {
		return isInside(plot.getDomainAxis(), plot.getDomainCrosshairValue())
				|| isInside(plot.getRangeAxis(), plot.getRangeCrosshairValue());
	}

	private static boolean isInside(ValueAxis axis, double value) {
		return axis != null && axis.getRange().contains(value);
	}

	// ---- what the charts define ----

	protected abstract XYPlot subplotAt(Point2D point);

	public abstract PositionModel getDefaultPositionModel();

	/** @return the expiry the content's graphs are drawn at */
	protected abstract Expiry getExpiry(T content);

	/** @return the group as the chart shows it for the content; uiUpdate tells whether the chart must follow */
	protected abstract ExpiryGroup updateGroup(ExpiryGroup currGroup, T content, AtomicBoolean uiUpdate);

	public abstract void refreshGroups(T content, Set<ExpiryGroup> currGroups);

	/** @return the controls shown over the chart */
	public abstract Container getPanel();

	protected abstract ExpiryGroup findMatchingGroup(GroupKey key);

	protected abstract Map<Integer, D> createDatasetMap();

	protected abstract P createPlot(Map<Integer, D> datasetMap);

	protected abstract void applyBounds(Range bounds);

	protected abstract void fitRangeAxes();

	public abstract void applyGroupUpdates(T content, Map<GroupKey, ExpiryGroup> map, AtomicBoolean shouldRepaint);

	public abstract void requestRepaint();

	protected abstract PerformanceDetailsType performanceDetailsType();

	// ---- the chart ----

	/** Builds the datasets, the plot and the chart of this panel. */
	protected void initialize() {
		datasets = createDatasetMap();
		plot = createPlot(datasets);
		chart = createChart();
		SpreadAnalyzerController.getController(panelSettings.getWindowGroup()).addContent(this);
	}

	protected JFreeChart createChart() {
		JFreeChart created = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
		created.setBackgroundPaint(component.getBackground());
		return created;
	}

	protected JComponent createChartPanel(JFreeChart jfreeChart) {
		chartPanel = new ChartPanel(jfreeChart, false, false, false, false, true);
		chartPanel.setMouseWheelEnabled(true);
		return chartPanel;
	}

	/** Adds the legend to the chart's titles, at its bottom. */
	protected void attachLegend(LegendTitle legend) {
		legend.setPosition(org.jfree.ui.RectangleEdge.BOTTOM);
	}

	/** @return the component the chart is shown in */
	public JComponent getComponent() {
		return component;
	}

	protected void setLayout(LayoutManager layout) {
		component.setLayout(layout);
	}

	protected void setPreferredSize(Dimension size) {
		component.setPreferredSize(size);
	}

	protected void add(Component child, Object constraints) {
		component.add(child, constraints);
	}

	public P getPlot() {
		return plot;
	}

	public JFreeChart getChart() {
		return chart;
	}

	/** @return how the plot was last drawn (its data area, its subplots'), empty before it was */
	protected PlotRenderingInfo getDataArea() {
		return chartPanel == null ? new PlotRenderingInfo(null) : chartPanel.getChartRenderingInfo().getPlotInfo();
	}

	protected D getDataset(int id) {
		return datasets == null ? null : datasets.get(Integer.valueOf(id));
	}

	/**
	 * Zooms the plot's range around the point by the factor, and its domain by the factor divided
	 * by the divisor; a divisor that is not a number leaves the domain as it is.
	 */
	protected void zoomWithinPlots(Point2D source, double factor, double domainZoomDivisor, Rectangle2D dataArea, XYPlot target) {
		if (target == null || !(factor > 0)) {
			return;
		}
		PlotRenderingInfo info = new PlotRenderingInfo(null);
		info.setDataArea(dataArea);
		target.zoomRangeAxes(factor, info, source, true);
		double domainFactor = factor / domainZoomDivisor;
		if (domainFactor > 0 && !Double.isInfinite(domainFactor)) {
			target.zoomDomainAxes(domainFactor, info, source, true);
		}
	}

	public void applyFont(Font font) {
		labelFont = font;
	}

	/**
	 * @return the font applied to the chart, or null before one is applied
	 */
	public Font getLabelFont() {
		return labelFont;
	}

	/** @return the font type of the chart's texts */
	protected FontType getStyle() {
		return panelSettings.getFontType();
	}

	protected ChartPanelSettings getChartSettings() {
		return panelSettings;
	}

	/** @return the format the legend's expiries are written in */
	protected DerivedDateFormat getDateFormat() {
		return DerivedDateFormat.LAST_TRADING_DAY_FULL;
	}

	/** @return the domain bounds the chart shows, without a range before any are set */
	protected ChartBounds getBounds() {
		return bounds;
	}

	/**
	 * Registers a subplot once its axes are set; the first one's range axis becomes the main axis.
	 */
	protected void registerSubPlot(XYPlot subPlot) {
		if (mainAxis == null && subPlot.getRangeAxis() instanceof ChartNumberAxis) {
			mainAxis = (ChartNumberAxis) subPlot.getRangeAxis();
		}
	}

	/** Gives the subplot the background and grid lines of the style. */
	protected void configureSubPlot(XYPlot subPlot, SubPlotStyle style) {
		subPlot.setBackgroundPaint(style.getBackground());
		subPlot.setDomainGridlinePaint(style.getGridlines());
		subPlot.setRangeGridlinePaint(style.getGridlines());
	}

	/** Draws the subplot again, with its crosshairs where they are. */
	protected void refreshSubPlot(XYPlot subPlot) {
		subPlot.setDomainCrosshairValue(subPlot.getDomainCrosshairValue(), true);
	}

	/**
	 * The range axis takes the y span of the bounds; without bounds it fits its data.
	 */
	protected void applyRangeBounds(ChartLogWriter.DebugArea area, ValueAxis axis, Rectangle2D dataBounds, PlotOrientation orientation) {
		if (dataBounds == null || dataBounds.isEmpty()) {
			axis.setAutoRange(true);
			return;
		}
		double low = orientation == PlotOrientation.VERTICAL ? dataBounds.getMinY() : dataBounds.getMinX();
		double high = orientation == PlotOrientation.VERTICAL ? dataBounds.getMaxY() : dataBounds.getMaxX();
		Log.debug(area + ": range " + low + " - " + high);
		axis.setRange(low, high);
	}

	/** The group takes the domain range (price change percentage) its graphs were drawn with before. */
	protected void applyRangeFor(ExpiryGroup group, Double domainRange) {
		if (domainRange != null) {
			group.setDomainRangePriceChangePercentage(domainRange.doubleValue());
		}
	}

	/** The group that stands for all the chart's groups: its domain range is the chart's. */
	protected void applyMergedGroup(ExpiryGroup merged) {
		mergedGroup = merged;
	}

	public double getDomainRangePriceChangePercentage() {
		ExpiryGroup merged = mergedGroup;
		return merged != null ? merged.getDomainRangePriceChangePercentage() : panelSettings.getDomainRangePriceChangePercentage();
	}

	/** @return the scale the content's graphs are drawn at: its range factor, 1 without one */
	protected double scaleOf(T content) {
		Double factor = content instanceof feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent
				? ((feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent) content).getRangeFactor() : null;
		return factor == null ? 1.0 : factor.doubleValue();
	}

	/**
	 * @return the factor a scan's changes (in percent) are scaled by at the given scale; 1 for a scan
	 *         over absolute prices, whose x are prices already
	 */
	protected double scaleFor(double scale, AggregatedPricescanResponseIf$AggregatedPriceScanIf scan) {
		return scan != null && scan.getUnderlyingDomainType() == UnderDomainType.PercentageChange ? scale : 1.0;
	}

	/**
	 * @return the price at the scan's x: x itself over absolute prices, else the price that the
	 *         change x (in percent, scaled by the factor) gives from the underlying's price
	 */
	protected double priceAt(double underPrice, UnderDomainType domainType, double x, double factor) {
		if (domainType != UnderDomainType.PercentageChange) {
			return x;
		}
		return underPrice * (1.0 + x * factor / 100.0);
	}

	/** @return the x on the chart of a scan point (priceAt of the underlying's price) */
	double computeCoordinate(Double underPrice, UnderDomainType domainType, double x, double factor) {
		return priceAt(underPrice.doubleValue(), domainType, x, factor);
	}

	/** @return the color of the group's graphs: the one set for it, else one of the chart's by its expiry */
	Color colorFor(ExpiryGroup group) {
		Color color = group == null ? null : groupColors.get(group);
		if (color != null) {
			return color;
		}
		int index = group == null || group.getExpiry() == null ? 0 : Math.abs(group.getExpiry().toYYYYMMDD().hashCode());
		return GROUP_COLORS[index % GROUP_COLORS.length];
	}

	public void setGroupColor(ExpiryGroup group, Color color) {
		groupColors.put(group, color);
	}

	// ---- data ----

	/** Adds the series to the dataset on the event thread, after clearing it when asked. */
	protected void addSeriesAt(boolean clearExisting, XYSeriesCollection dataset, XYSeries series) {
		runLater(new SeriesAddTask(this, clearExisting, dataset, series));
	}

	/** Fits the dataset's range axis to its data. */
	protected void fitSeries(XYSeriesCollection dataset) {
		if (plot instanceof XYPlot) {
			ValueAxis axis = ((XYPlot) plot).getRangeAxisForDataset(((XYPlot) plot).indexOf(dataset));
			if (axis != null) {
				axis.setAutoRange(true);
			}
		}
	}

	/**
	 * Takes the groups that are drawn for the content: it is the content the chart shows now, and
	 * the groups are the ones whose pricescans came.
	 */
	protected void bindGroups(T chartContent, Map<ExpiryGroup, GraphGroup> data) {
		currentContent = chartContent;
		readyGroups.clear();
		readyGroups.putAll(data);
		requestRepaint();
	}

	/** Drops the chart's series, groups and running pricescans. */
	public void clearData() {
		for (PricescanControlIf control : pricescans.values()) {
			control.cancelRequest();
		}
		pricescans.clear();
		expiryGroups.clear();
		readyGroups.clear();
		if (datasets != null) {
			for (D dataset : datasets.values()) {
				if (dataset instanceof XYSeriesCollection) {
					runLater(new SeriesAddTask(this, true, (XYSeriesCollection) dataset, null));
				}
			}
		}
	}

	// ---- content and requests ----

	public T getContent() {
		return content;
	}

	/** @return the content whose groups the chart draws now, null before any were drawn */
	public T getCurrentContent() {
		return currentContent;
	}

	/** The chart shows the content: its controller requests its groups, at once for a new content. */
	public void setContent(T newContent) {
		boolean changed = newContent != content;
		content = newContent;
		SpreadAnalyzerController.getController(panelSettings.getWindowGroup()).updateContent(newContent, this, changed,
				panelSettings.getPortfolio());
	}

	public DefinitionRequestParams getRequestParams() {
		return requestParams;
	}

	public AnalysisSettings getSettings() {
		return panelSettings.getAnalysisSettings();
	}

	/** @return where the chart's debug lines go */
	public PerformanceDetailsType getDebugSource() {
		return performanceDetailsType();
	}

	/** @return the expiry group the contract was last analyzed into, null before */
	public ExpiryGroup findExpiryGroup(Instrument2 ec) {
		return expiryGroups.get(ec);
	}

	/** Keeps the group the contract was analyzed into. */
	void putExpiryGroup(Instrument2 ec, ExpiryGroup group) {
		expiryGroups.put(ec, group);
	}

	/** @return the group as the chart draws it for the content (updateGroup) */
	public ExpiryGroup prepareExpiryGroup(ExpiryGroup group, T forContent, AtomicBoolean scanningNeeded) {
		return updateGroup(group, forContent, scanningNeeded);
	}

	/** @return what takes the groups' graphs once their pricescans are ready */
	ScanInput getScanInput() {
		return new ScanInput() {
			@Override
			public void onReady(ExpiryGroup group, GraphGroup nav) {
				pricescans.remove(group);
				runLater(() -> {
					Map<ExpiryGroup, GraphGroup> ready = new HashMap<ExpiryGroup, GraphGroup>(readyGroups);
					ready.put(group, nav);
					bindGroups(content, ready);
				});
			}

			@Override
			public void onFailed(ExpiryGroup group, String reason) {
				pricescans.remove(group);
				Log.warn("Pricescan of " + group + " failed: " + reason);
			}
		};
	}

	/** @return what keeps the controls of the running pricescans, so that clearData cancels them */
	ScanOptions getScanOptions() {
		return new ScanOptions() {
			@Override
			public void onRequestSent(ExpiryGroup request, PricescanControlIf pricescan) {
				pricescans.put(request, pricescan);
			}
		};
	}

	/** Runs the task on the event thread: now when called there. */
	public void runLater(Runnable task) {
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
		} else {
			SwingUtilities.invokeLater(task);
		}
	}

	public boolean isDisposed() {
		return disposed;
	}

	/** The chart is done: its pricescans are canceled and its controller forgets it. */
	public void dispose() {
		disposed = true;
		clearData();
		SpreadAnalyzerController.getController(panelSettings.getWindowGroup()).removeContent(this);
	}

	// ---- controls ----

	/** @return a chooser of the data types that starts on the given one and tells the callback of a choice */
	protected JComboBox createTypeCombo(SpreadAnalyzerContent$DataType selected, final Callback<SpreadAnalyzerContent$DataType> model) {
		final JComboBox<SpreadAnalyzerContent$DataType> combo = new JComboBox<SpreadAnalyzerContent$DataType>(SpreadAnalyzerContent$DataType.values());
		combo.setSelectedItem(selected);
		combo.addActionListener(e -> model.execute((SpreadAnalyzerContent$DataType) combo.getSelectedItem()));
		return combo;
	}

	/** The chooser is drawn in the chart's font type. */
	protected void addSeriesSelector(JComboBox selector) {
		selector.setFont(getStyle().font());
		selector.setOpaque(false);
	}

	/** @return the control of the top subplot: the range factor of the domain */
	protected Component createTopControl() {
		final JComboBox<Double> factors = new JComboBox<Double>(new Double[] {0.5, 1.0, 2.0});
		factors.setSelectedItem(Double.valueOf(scaleOf(content)));
		factors.addActionListener(e -> {
			if (content instanceof feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent) {
				((feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent) content).setRangeFactor((Double) factors.getSelectedItem());
				setContent(content);
			}
		});
		return factors;
	}

	/**
	 * The domain crosshair's label, in the precision of the axis's tick unit.
	 */
	String formatDomainValue(TickUnit unit, double value) {
		return unit.valueToString(value);
	}

	CrosshairSettings getCrosshairSettings(ChartNumberAxis axis) {
		return new CrosshairSettings(this, axis);
	}

	/** The domain range the chart shows. */
	protected static final class ChartBounds {
		private volatile Range range;

		public Range getRange() {
			return range;
		}

		public void setRange(Range range) {
			this.range = range;
		}
	}
}
