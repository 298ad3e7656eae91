/*
 * Builds a stack of JFreeChart subplots, one for each configured subplot, inside a combined plot,
 * and draws the near-expiry and far-expiry price graphs into them. createPlot gives each subplot
 * its own domain axis, a range axis and one renderer per graph definition, and attaches datasets
 * that are shared by id through createDatasetMap. bindGroups decides whether each graph group is
 * the near graph, the far graph, or both. It records the result in nearGroup, farGroup and
 * graphsByDef, and then registers one price callback per group. The legend, range fitting
 * (fitRangeAxes and updateRanges) and series colouring all read that shared state. They look up a
 * subplot by SubPlotConfig.getIndex(), so they assume that index matches the position createPlot
 * gave the subplot, which follows the order of getSubPlots().
 */
package com.ib.chart.spreadanalyzer.gui;

import com.ib.jolt.ref.time.Expiry;

import com.ib.chart.charting.axis.BaseAxis;
import com.ib.chart.spreadanalyzer.ExecutionGuard;
import com.ib.chart.spreadanalyzer.business.ExpiryGroup;
import com.ib.chart.spreadanalyzer.business.GraphGroup;
import com.ib.chart.spreadanalyzer.gui.SubPlotGUIDef.GraphDef;

import feature.formatter.DateFormatSetting;
import feature.performance.PerformanceDetailsType;
import feature.probabilitylab.model.PositionModels;
import feature.probabilitylab.positions.PositionModel;
import feature.spreadanalyzer.ExpiryUtils;
import feature.spreadanalyzer.SpreadAnalyzerContent$DataType;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent.SubPlot;

import jalrotor.models.Callback;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

import jclient.GroupKey;

import jutils.ChartLogWriter;
import jutils.CollectionUtils;
import jutils.Log;
import jutils.OrderedSet;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.LegendItemSource;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleInsets;

import sollerex.AggregatedPricescanResponseIf$AggregatedPriceScanIf;

import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;
import calvarel.ia.TheoreticalPriceSet.UnderDomainType;

import trader.common.tag.TagType;

/**
 * Chart base for dual-expiry content; it also serves as its own legend source, so the legend it
 * attaches gets its entries from getLegendItems.
 */
public abstract class SpreadAnalyzerChartBase<T extends SpreadAnalyzerDualExpiryContent> extends SpreadAnalyzerChartPanel<CombinedDomainXYPlot, XYSeriesCollection, T>
	implements LegendItemSource {
	/**
	 * Chart padding read through getChartInsets, in RectangleInsets order top, left, bottom,
	 * right: 1, 5, 5 and 0.
	 */
	private static final RectangleInsets DEFAULT_INSETS = new RectangleInsets(1, 5, 5, 0);
	/**
	 * Preferred panel size applied in createChart through getDefaultSize.
	 */
	private static final Dimension DEFAULT_SIZE = new Dimension(200, 270);
	protected static final String BLANK_LABEL = "                        ";
	/**
	 * White placeholder entry that getLegendItems adds when no real item was produced, so the
	 * returned collection is never empty.
	 */
	private static final LegendItem BLANK_LEGEND_ITEM = new LegendItem("      ", BLANK_LABEL, BLANK_LABEL, null, true, new Rectangle2D.Double(-3, -3, 6, 6), true, Color.WHITE, true, Color.WHITE, new BasicStroke(2), //$NON-NLS-1$
			true, new Rectangle2D.Double(-7, 7, 0, 0), new BasicStroke(2), Color.WHITE);
	/**
	 * Built lazily on the first getPanel call and reused afterwards.
	 */
	private JPanel containerPanel;
	/**
	 * Holds every axis created by createDomainAxis. createPlot clears it before rebuilding the
	 * subplots, and rangeAxesOf exposes it to package helpers.
	 */
	private final OrderedSet<BaseAxis> rangeAxes = new OrderedSet<BaseAxis>();
	/**
	 * Set by bindGroups from the EXPIRATION_NEAR and EXPIRATION_FAR definitions, reset by
	 * clearGroups, and read by findMatchingGroup and groupFor.
	 */
	private ExpiryGroup nearGroup, farGroup;
	/**
	 * Last graph group bound to each graph definition. bindGroups overwrites entries and never
	 * removes them, and legend building, refreshGroups and updateRanges all read from it.
	 */
	private Map<SubPlotGUIDef.GraphDef, GraphGroup> graphsByDef = new HashMap<SubPlotGUIDef.GraphDef, GraphGroup>();

	/**
	 * Returns a list of the subplots contained in this chart.
	 *
	 * @return A list of the subplots contained in this chart.
	 */
	protected abstract List<SubPlotConfig> getSubPlots();

	/**
	 * Returns the data type at a specific subplot.
	 *
	 * @param subPlot
	 *          The subplot
	 * @return The SpreadAnalyzerContent.DataType instance.
	 */
	protected abstract SpreadAnalyzerContent$DataType dataTypeFor(SubPlotConfig subPlot);

	/**
	 * Returns a JFreeChart Plot class instance for a specified subplot type.
	 *
	 * @param subPlot
	 *          A reference to a subplot option instance.
	 * @return A JFreeChart Plot class instance.
	 */
	protected XYPlot subplotFor(SubPlotConfig subPlot) {
		// The cast assumes every subplot added by createPlot is an XYPlot; the subplot is found by
		// its configured index.
		return (XYPlot) getPlot().getSubplots().get(subPlot.getIndex());
	}

	/**
	 * Returns the model data implementation for the specified subplot.
	 *
	 * @param subPlot
	 *          The subplot option instance.
	 * @return A reference to a Callback implementation.
	 */
	protected abstract Callback<SpreadAnalyzerContent$DataType> dataModelFor(SubPlotConfig subPlot);

	@Override
	protected XYPlot subplotAt(Point2D point) {
		CombinedDomainXYPlot plot = getPlot();
		// JFreeChart's findSubplot returns null when the point lies in no subplot's area, so
		// callers get null for points outside the data area.
		return plot.findSubplot(getDataArea(), point);
	}

	/**
	 * Returns the default position model.
	 *
	 * @return The PositionModel instance.
	 */
	@Override
	public PositionModel getDefaultPositionModel() {
		return PositionModels.DEFAULT;
	}

	/**
	 * Returns a content instance for this chart.
	 *
	 * @return A content instance.
	 */
	protected abstract T createContent();

	/**
	 * Returns the series index for a graph definition at the specified subplot.
	 *
	 * @param subPlot
	 *          The subplot option instance.
	 * @param def
	 *          The definition enumeration instance.
	 * @return The index value for the graph; always 0.
	 */
	private int seriesIndexFor(SubPlotConfig subPlot, GraphDef def) {
		// Every graph definition has its own renderer (see createPlot), so its single series sits
		// at index 0 within that renderer.
		return 0;
	}

	/**
	 * Returns the ChartInsets instance used as padding.
	 *
	 * @return The ChartInsets instance used as padding.
	 */
	protected RectangleInsets getChartInsets() {
		return DEFAULT_INSETS;
	}

	/**
	 * Returns the chart's preferred size.
	 *
	 * @return An instance of Dimension class.
	 */
	protected Dimension getDefaultSize() {
		return DEFAULT_SIZE;
	}

	/**
	 * Returns whether or not to print the new expiration legend. The base implementation never shows it.
	 *
	 * @return <code>true</code> if the new expiration legend is to be displayed; <code>false</code> otherwise.
	 */
	protected boolean isNewExpiryLegendVisible() {
		return false;
	}

	/**
	 * Returns the group expiry for definition.
	 *
	 * @param def
	 *          The definition enumeration instance.
	 * @return The expiry group.
	 */
	protected ExpiryGroup groupFor(GraphDef def) {
		// Any definition other than EXPIRATION_NEAR resolves to the far group, and the result may
		// be null before bindGroups has run.
		return def == GraphDef.EXPIRATION_NEAR ? nearGroup : farGroup;
	}

	protected PerformanceDetailsType performanceDetailsType() {
		SpreadAnalyzerDualExpiryContent content = (SpreadAnalyzerDualExpiryContent) getContent();
		// Falls back to REGULAR while no content is set, so callers such as createDomainAxis and
		// fitRangeAxes get a details type either way.
		return content == null ? PerformanceDetailsType.REGULAR : content.getPerformanceDetailsType();
	}

	/**
	 * Class constructor.
	 *
	 * @param content
	 *          A reference to the content instance.
	 * @param panelSettings
	 *          The panel settings instance.
	 */
	public SpreadAnalyzerChartBase(T content, ChartPanelSettings panelSettings) {
		super(content, panelSettings);
		// This class's field initializers have already run here, but a subclass's have not, so any
		// override reached from initialize cannot rely on subclass fields.
		initialize();
	}

	@Override
	protected Expiry getExpiry(T content) {
		// A null content yields a null expiry instead of failing.
		return content == null ? null : content.getExpiry();
	}

	/**
	 * Resets the expiry groups to a null state.
	 */
	protected void clearGroups() {
		// Chained assignment clears both groups in one step.
		nearGroup = farGroup = null;
	}

	/**
	 * Applies a font to this chart and to the range axis labels of its subplots.
	 */
	@Override
	public void applyFont(Font font) {
		super.applyFont(font);
		CombinedDomainXYPlot cplot = getPlot();
		// The plot may not exist yet, for example when createControlPanel applies the font before
		// the chart is built.
		if (cplot != null) {
			for (Object o : cplot.getSubplots()) {
				XYPlot subPlot = (XYPlot) o;
				subPlot.getRangeAxis().setLabelFont(getStyle().font());
			}
		}
	}

	@Override
	protected ExpiryGroup updateGroup(ExpiryGroup currGroup, T content, AtomicBoolean uiUpdate) {
		// Updates for content that is no longer current are dropped: the flag is forced to false
		// and the group is returned unchanged.
		if (content != getContent()) {
			uiUpdate.set(false);
			return currGroup;
		}
		// Both expiries are resolved from the content and the incoming group, so the group can be
		// classified as the far or the near graph.
		Expiry nearExpiry = ExecutionGuard.nearExpiry(content, currGroup);
		Expiry farExpiry = ExecutionGuard.farExpiry(content, currGroup);

		if (currGroup != null) {
			// For the far group, an already-set flag stays set; otherwise the flag becomes true
			// only when the stored farGroup differs from the incoming group.
			if (ExecutionGuard.sameExpiry(currGroup.getExpiry(), farExpiry)) {
				uiUpdate.set(uiUpdate.get() ? true : !Log.equal(farGroup, currGroup));
			} else {
				// The same test is made against nearGroup. A group that matches neither expiry
				// always forces a UI update.
				uiUpdate.set(ExecutionGuard.sameExpiry(currGroup.getExpiry(), nearExpiry) ? (uiUpdate.get() ? true : !Log.equal(nearGroup, currGroup))
						: true);
			}

			double newScale = scaleOf(content);

			// a changed group or scale is applied to a fresh copy
			if (uiUpdate.get() || currGroup.getScale() != newScale) {
				// The scale is set on the new instance rather than on currGroup, and the method
				// returns that new instance.
				currGroup = new ExpiryGroup(currGroup);
				currGroup.setScale(newScale);
				uiUpdate.set(true);
			}

			// The range is applied for every non-null group, even when neither the group nor the
			// scale changed. A null group skips all of this and is returned as null, with the flag
			// left untouched.
			applyRangeFor(currGroup, content.valueFor(currGroup.getKey()));
		}
		return currGroup;
	}

	@Override
	public void refreshGroups(T content, Set<ExpiryGroup> currGroups) {
		// The map is rebuilt from graphsByDef rather than from currGroups, and it is rebound to
		// the chart's current content rather than the content argument.
		HashMap<ExpiryGroup, GraphGroup> grouping = new HashMap<ExpiryGroup, GraphGroup>();

		for (GraphGroup g : graphsByDef.values()) {
			grouping.put(new ExpiryGroup(g), g);
		}
		bindGroups(getContent(), grouping);
	}

	@Override
	public Container getPanel() {
		// Creates the control panel only once; later calls return the same panel.
		containerPanel = this.containerPanel == null ? createControlPanel() : containerPanel;
		return containerPanel;
	}

	@Override
	protected ExpiryGroup findMatchingGroup(GroupKey rp) {
		// The near group is checked first, so if both groups carry the same key, the near group is
		// returned.
		if (nearGroup != null && nearGroup.getKey().equals(rp)) {
			return nearGroup;
		} else if (farGroup != null && farGroup.getKey().equals(rp)) {
			return farGroup;
		} else {
			return null;
		}
	}

	@Override
	protected Map<Integer, XYSeriesCollection> createDatasetMap() {
		// Creates one collection per distinct dataset id, so subplots that list the same id share
		// one XYSeriesCollection.
		Map<Integer, XYSeriesCollection> dsMap = new HashMap<Integer, XYSeriesCollection>();
		for (SubPlotConfig subPlot : getSubPlots()) {
			for (Integer idx : subPlot.getDatasetIds()) {
				if (!dsMap.containsKey(idx)) {
					XYSeriesCollection dataset = new XYSeriesCollection();
					dsMap.put(idx, dataset);
				}
			}
		}
		return dsMap;
	}

	private XYLineAndShapeRenderer createRenderer(SubPlotConfig subPlot, GraphDef def) {
		// Every call builds a new renderer; the subplot and definition arguments do not affect it.
		LineShapeRenderer renderer = new LineShapeRenderer(true, false, null);
		renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		renderer.setDrawSeriesLineAsPath(true);
		return renderer;
	}

	@Override
	protected CombinedDomainXYPlot createPlot(Map<Integer, XYSeriesCollection> datasetMap) {
		CombinedDomainXYPlot plot = new ChartPlot(this);
		// Both crosshair values start at negative infinity, so no crosshair value falls inside any
		// data range until one is set.
		plot.setDomainCrosshairValue(Double.NEGATIVE_INFINITY);
		plot.setRangeCrosshairValue(Double.NEGATIVE_INFINITY);

		// Cleared so that rebuilding the plot does not keep the axes of an earlier build;
		// createDomainAxis adds each new axis.
		rangeAxes.clear();

		for (SubPlotConfig subPlot : getSubPlots()) {
			// Each subplot gets its own domain axis, and that axis is added to rangeAxes.
			BaseAxis currDomainAxis = createDomainAxis();
			SubPlotChart curr = createSubplot(subPlot);
			attachDatasets(datasetMap, curr, subPlot);
			curr.setRangeAxisLocation(AxisLocation.TOP_OR_RIGHT);

			for (Map.Entry<GraphDef, Integer> entry : subPlot.getGraphDefs().entrySet()) {
				// The renderer slot is the definition's position among the subplot's sorted
				// definitions, which is the same slot that rendererFor and getLegendItems look up.
				int dsIdx = datasetIndexFor(subPlot, entry.getKey());
				XYLineAndShapeRenderer renderer = createRenderer(subPlot, entry.getKey());
				curr.setRenderer(dsIdx, renderer);
			}

			plot.add(curr);

			BaseAxis basePriceAxis = createRangeAxis();
			AxisStyle.apply(basePriceAxis);
			// The label starts as the subplot's default type; applyBoundsToAxes later relabels the
			// axis with the data type actually selected.
			basePriceAxis.setLabel(subPlot.getSubPlot().defaultType().label());
			curr.setRangeAxis(basePriceAxis);
			curr.setDomainAxis(currDomainAxis);

			// the bottom subplot shows its domain axis on top, without tick labels
			if (subPlot.getSubPlot() == SpreadAnalyzerDualExpiryContent.SubPlot.BOTTOM) {
				currDomainAxis.setTickLabelsVisible(false);
				curr.setDomainAxisLocation(AxisLocation.TOP_OR_RIGHT);
			}

			registerSubPlot(curr);
			configureSubPlot(curr, getChartSettings().getSubPlotStyle());
		}

		plot.setOrientation(PlotOrientation.VERTICAL);
		// The combined plot's shared domain axis is hidden, because each subplot shows its own.
		BaseAxis domainAxis = createDomainAxis();
		domainAxis.setVisible(false);
		plot.setDomainAxis(domainAxis);
		return plot;
	}

	protected SubplotRangeAxis createRangeAxis() {
		return new SubplotRangeAxis(this, null);
	}

	protected SubPlotChart createSubplot(SubPlotConfig subPlot) {
		return new SubPlotChart(this, subPlot.getPlotSettings());
	}

	@Override
	protected void zoomWithinPlots(Point2D source, double factor, double domainZoomDivisor, Rectangle2D dataArea, XYPlot target) {
		for (Object o : this.getPlot().getSubplots()) {
			if (o != target) {
				// Every other subplot is zoomed by the same factor with NEGATIVE_INFINITY as the
				// domain divisor. The target is zoomed last, using the caller's divisor.
				super.zoomWithinPlots(source, factor, Double.NEGATIVE_INFINITY, dataArea, (XYPlot) o);
			}
		}
		super.zoomWithinPlots(source, factor, domainZoomDivisor, dataArea, target);
	}

	private XYLineAndShapeRenderer rendererFor(SubPlotConfig subPlot, GraphDef def) {
		XYPlot plot = subplotFor(subPlot);
		int index = datasetIndexFor(subPlot, def);
		// JFreeChart returns null for an unset renderer slot, which setSeriesColor checks for.
		return (XYLineAndShapeRenderer) plot.getRenderer(index);
	}

	private int datasetIndexFor(SubPlotConfig subPlot, GraphDef def) {
		SortedMap<GraphDef, Integer> graphDefinitions = subPlot.getGraphDefs();
		// headMap excludes def itself, so its size is def's sorted position. For keys A < B < C
		// and def C, the head holds A and B and the index is 2.
		SortedMap<GraphDef, Integer> head = graphDefinitions.headMap(def);
		return head.size();
	}

	private void attachDatasets(Map<Integer, ? extends XYDataset> map, XYPlot plot, SubPlotConfig subPlot) {
		int idx = 0;
		// Slots are numbered 0, 1, 2 and so on in the order of getDatasetIds. An id missing from
		// the map puts a null dataset into its slot.
		for (Integer setIdx : subPlot.getDatasetIds()) {
			XYDataset item = map.get(setIdx);
			plot.setDataset(idx++, item);
		}
	}

	@Override
	protected JFreeChart createChart() {
		JFreeChart chart = super.createChart();
		chart.setPadding(getChartInsets());
		// The legend is attached before layout and sizing, and the chart component is added before
		// getPanel builds the controls that are positioned over it.
		ChartLegend legend = new ChartLegend(this, 18);

		chart.addLegend(legend);
		attachLegend(legend);
		setLayout(new BorderLayout());
		setPreferredSize(getDefaultSize());

		JComponent panel = createChartPanel(chart);
		addChartComponent(panel);

		getPlot().addChangeListener(new PlotChangeHandler(this));
		// Calling getPanel here also creates the control panel on first use.
		getPanel().doLayout();

		return chart;
	}

	protected void addChartComponent(JComponent component) {
		add(component, BorderLayout.CENTER);
	}

	private Iterable<XYSeriesCollection> datasetsFor(SpreadAnalyzerContent$DataType dataType, GraphDef def) {
		List<XYSeriesCollection> results = new ArrayList<XYSeriesCollection>();
		for (SubPlotConfig subPlot : getSubPlots()) {
			SpreadAnalyzerContent$DataType dt = dataTypeFor(subPlot);
			if (!CollectionUtils.areEqual(SpreadAnalyzerContent$DataType.class, dt, dataType)) {
				continue;
			}
			// def must be a key in every subplot whose data type matches; otherwise unboxing a
			// null value throws NullPointerException.
			int seriesIdx = subPlot.getGraphDefs().get(def);

			// The value in the graph definition map is used as the dataset id.
			XYSeriesCollection ds = getDataset(seriesIdx);
			results.add(ds);
		}
		return results;
	}

	@Override
	public LegendItemCollection getLegendItems() {
		LegendItemCollection collection = new LegendItemCollection();
		int cnt = 0;
		// Expiries that the expiry comparator treats as equal count once, which is how repeated
		// expiries are detected.
		SortedSet<Expiry> processedExpiries = new TreeSet<Expiry>(ExpiryUtils.expiryComparator());
		DateFormatSetting format = getDateFormat().lookup();

		for (SubPlotConfig subPlot : getSubPlots()) {
			XYPlot plot = (XYPlot) getPlot().getSubplots().get(subPlot.getIndex());

			for (GraphDef def : subPlot.getGraphDefs().keySet()) {
				int mappedIndex = datasetIndexFor(subPlot, def);
				XYItemRenderer renderer = plot.getRenderer(mappedIndex);
				int seriesIndex = subPlot.getGraphDefs().get(def);
				// As in datasetsFor, the definition's mapped value is the dataset id, while
				// mappedIndex selects the renderer slot.
				XYDataset ds = (XYDataset) getDataset(seriesIndex);

				for (int i = 0; ds != null && i < ds.getSeriesCount(); i++) {
					// The renderer supplies the visual style for the series at the dataset's
					// position in this subplot.
					LegendItem legendItem = renderer.getLegendItem(plot.indexOf(ds), i);
					// A definition with no bound graph group contributes no legend items.
					GraphGroup groupData = graphsByDef.get(def);

					if (groupData != null) {
						Expiry expiry = groupData.getExpiry();

						// each expiry is listed once unless new expiries are shown too
						if (processedExpiries.add(expiry) || isNewExpiryLegendVisible()) {
							String label = legendLabel(expiry, groupData.getNewExpiry(), def, format, true);

							// Keeps the renderer's shape, fill, outline and line styling, and uses
							// the expiry label for the label, description and tooltip, with no
							// URL.
							LegendItem newItem = new LegendItem(label, label, label, null, legendItem.isShapeVisible(), legendItem.getShape(),
									legendItem.isShapeFilled(), legendItem.getFillPaint(), legendItem.isShapeOutlineVisible(), legendItem.getOutlinePaint(),
									legendItem.getOutlineStroke(), legendItem.isLineVisible(), legendItem.getLine(), legendItem.getLineStroke(),
									legendItem.getLinePaint());
							collection.add(newItem);
							cnt++;
						}
					}
				}
			}
		}

		// With nothing listed, for example before any group is bound, the blank placeholder is
		// returned instead.
		if (cnt == 0) {
			collection.add(BLANK_LEGEND_ITEM);
			cnt++;
		}
		return collection;
	}

	/**
	 * Returns the label for legend.
	 *
	 * @param currExpiry
	 *          A reference to Expiry object; may be <code>null</code>.
	 * @param newExpiry
	 *          A reference to Expiry object; may be <code>null</code>.
	 * @param def
	 *          A reference to the graph definition.
	 * @return The formatted expiry, followed by the days till the new expiry when requested.
	 */
	protected String legendLabel(Expiry currExpiry, Expiry newExpiry, GraphDef def, DateFormatSetting format, boolean forChart) {
		if (currExpiry == null) {
			// A missing current expiry is resolved from the content's expiry and the new expiry;
			// this requires content to be set.
			currExpiry = ExpiryUtils.resolveExpiry(((SpreadAnalyzerDualExpiryContent) getContent()).getExpiry(), newExpiry);
		}
		String label = format.formatDate(currExpiry.toYYYYMMDD());
		if (forChart) {
			// The day count runs from the current expiry to the new expiry. For example, 3 appends
			// " (3 " plus the lowercased DAYS tag text and ")", while 1 uses the DAY tag text.
			// Zero, a negative count, or no new expiry adds no suffix.
			long days = newExpiry == null ? 0 : Expiry.getDaysTillExpiry(currExpiry.cal(), newExpiry.cal());
			if (days > 0) {
				label += " (" + days + " " + (days == 1 ? TagType.DAY.text().toLowerCase() : TagType.DAYS.text().toLowerCase()) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		return label;
	}

	private BaseAxis createDomainAxis() {
		BaseAxis domainAxis = new DomainAxis(this);
		AxisStyle.apply(domainAxis);
		// The axis is recorded before the bounds check, so axes without a range are tracked too.
		rangeAxes.add(domainAxis);

		// Before any bounds exist, the axis keeps its default range and no title-colon setting is
		// applied.
		if (getBounds().getRange() == null) {
			return domainAxis;
		}
		domainAxis.setRange(getBounds().getRange());

		SpreadAnalyzerDualExpiryContent content = (SpreadAnalyzerDualExpiryContent) getContent();
		// A title colon is shown when the details type asks for one or when a similar chart exists
		// for this content's chart key.
		boolean print = performanceDetailsType().showTrailingColon() || GroupKey.similarChartExists(content.getChartKey());
		domainAxis.setTitleColon(print);
		return domainAxis;
	}

	@Override
	protected void applyBounds(Range bounds) {
		// The bounds are applied later through a queued RangeUpdateTask rather than in this call.
		Log.invokeLater(new RangeUpdateTask(this, bounds));
	}

	@Override
	protected void fitRangeAxes() {
		CombinedDomainXYPlot plot = getPlot();
		if (plot == null) {
			return;
		}
		// Every subplot is fitted to the Y extent of the data inside the combined plot's current
		// domain range.
		Range domainBounds = plot.getDomainAxis().getRange();
		ChartLogWriter.DebugArea debugAreal = performanceDetailsType().debugArea();

		for (SubPlotConfig subPlot : getSubPlots()) {
			Rectangle2D bounds = null;

			for (Integer setId : subPlot.getDatasetIds()) {
				XYSeriesCollection ds = getDataset(setId);

				// Points are interpolated at the domain bounds before the bounds are computed, so
				// the fitted extent covers the edges of the visible range.
				SpreadAnalyzerController.interpolateAtRangeBounds(ds, domainBounds);
				Rectangle2D bnd = SpreadAnalyzerController.computeBounds(ds, plot, SpreadAnalyzerController.copyDefaultBounds(), new XRangeFilter(domainBounds));

				// The bounds of all datasets in the subplot are merged into one rectangle; a
				// subplot with no dataset ids passes null.
				if (bounds == null) {
					bounds = bnd;
				} else {
					bounds = (Rectangle2D.Double) bounds.createUnion(bnd);
				}
			}

			XYPlot curr = subplotFor(subPlot);
			// Clearing the fixed axis space lets JFreeChart compute the range axis width again.
			curr.setFixedRangeAxisSpace(null);
			applyRangeBounds(debugAreal, curr.getRangeAxis(), bounds, PlotOrientation.VERTICAL);
		}
	}

	@Override
	protected void bindGroups(T chartContent, Map<ExpiryGroup, GraphGroup> data_) {
		// The superclass binding runs in finally, so it happens even if building the callbacks
		// throws.
		try {
			// Callbacks are collected first and registered in insertion order after the loop, once
			// graphsByDef and the near and far keys reflect every group.
			Map<GraphGroup, Callback> cbMap = new LinkedHashMap<GraphGroup, Callback>();
			// One counter is shared by every GraphEntry. It advances once per group, including
			// groups without a price scan.
			AtomicInteger cnt = new AtomicInteger();
			List<GraphDef> graphDefs;

			for (GraphGroup graphGroup : data_.values()) {
				ExpiryGroup key = new ExpiryGroup(graphGroup);
				graphDefs = graphDefsFor(graphGroup);

				for (GraphDef def : graphDefs) {
					// A later group that resolves to the same definition replaces the earlier one.
					graphsByDef.put(def, graphGroup);

					if (def == GraphDef.EXPIRATION_FAR) {
						farGroup = key;
					} else if (def == GraphDef.EXPIRATION_NEAR) {
						nearGroup = key;
					}
				}

				// Every SubPlotChart is refreshed once for each group, after that group's
				// definitions have been recorded.
				for (Object o : getPlot().getSubplots()) {
					if (o instanceof SubPlotChart) {
						SubPlotChart chart = (SubPlotChart) o;
						refreshSubPlot(chart);
					}
				}

				// Groups without a price scan get no callback.
				AggregatedPricescanResponseIf$AggregatedPriceScanIf apsi = graphGroup.getPriceScan();
				if (apsi != null) {
					TheoreticalPriceSet.UnderDomainType domainType = graphGroup.getPriceScan().getUnderlyingDomainType();
					// The callback's scale combines the key's scale with the group's price scan.
					double scale = scaleFor(key.getScale(), graphGroup.getPriceScan());
					Callback cb = new GraphEntry(this, graphGroup, domainType, scale, graphDefs, key, cnt, chartContent);
					cbMap.put(graphGroup, cb);
				}
				cnt.incrementAndGet();
			}

			for (Map.Entry<GraphGroup, Callback> cb : cbMap.entrySet()) {
				cb.getKey().addPriceCallback(cb.getValue());
			}
		} finally {
			super.bindGroups(chartContent, data_);
		}
	}

	private void applyBoundsToAxes(T content, Double scale) {
		for (SubPlotConfig subPlot : getSubPlots()) {
			SpreadAnalyzerContent$DataType type = dataTypeFor(subPlot);
			XYPlot curr = subplotFor(subPlot);
			ValueAxis currAxis = curr.getRangeAxis();

			if (type != null) {
				// A null data type leaves the axis label unchanged.
				currAxis.setLabel(type.label());
			}
		}
		// Without a range factor, the stored bounds are applied. Otherwise updateRanges runs with
		// the factor as scale, and scale must then be non-null, because it is unboxed.
		Double rangeFactor = content == null ? null : content.getRangeFactor();
		if (rangeFactor == null) {
			applyBounds(getBounds().getRange());
		} else {
			updateRanges(rangeFactor.doubleValue(), scale.doubleValue());
		}
	}

	/**
	 * Adds the series to every dataset of the given data type for the given graph definitions.
	 *
	 * @param dataType
	 *          The data type of the target datasets.
	 */
	private void addSeriesTo(List<GraphDef> definitions, SpreadAnalyzerContent$DataType dataType, XYSeries series) {
		for (GraphDef def : definitions) {
			for (XYSeriesCollection ds : datasetsFor(dataType, def)) {
				addSeriesAt(true, ds, series);
			}
		}
	}

	/**
	 * Applies the merged expiry groups, repainting first if requested.
	 */
	@Override
	public void applyGroupUpdates(T content, Map<GroupKey, ExpiryGroup> map, AtomicBoolean shouldRepaint) {
		if (shouldRepaint.get()) {
			requestRepaint();
		}
		// The merged group is applied whether or not a repaint was requested.
		applyMergedGroup(ExecutionGuard.mergeGroups(map.values()));
	}

	private void setSeriesColor(List<GraphDef> definitions, Color newColor) {
		for (SubPlotConfig subPlot : getSubPlots()) {
			for (GraphDef def : definitions) {
				// A missing renderer slot is skipped. Otherwise the definition's stroke and the
				// new colour go on series index 0.
				XYLineAndShapeRenderer rnd = rendererFor(subPlot, def);
				int index = seriesIndexFor(subPlot, def);

				if (rnd != null) {
					rnd.setSeriesStroke(index, def.stroke());
					rnd.setSeriesPaint(index, newColor);
				}
			}
		}
	}

	protected void updateRanges(double scale, double selectedScale) {
		// Grouping is rebuilt from graphsByDef, as in refreshGroups.
		Map<ExpiryGroup, GraphGroup> grouping = new HashMap<ExpiryGroup, GraphGroup>();
		for (GraphGroup g : graphsByDef.values()) {
			grouping.put(new ExpiryGroup(g), g);
		}
		Map<SpreadAnalyzerContent$DataType, Range> rangeMap = new HashMap<SpreadAnalyzerContent$DataType, Range>();

		for (Map.Entry<ExpiryGroup, GraphGroup> entry : grouping.entrySet()) {
			GraphGroup graphGroup = entry.getValue();
			ExpiryGroup expiryGroup = entry.getKey();
			AggregatedPricescanResponseIf$AggregatedPriceScanIf analysisData = graphGroup.getPriceScan();
			// Groups without a price scan contribute no range.
			if (analysisData == null) {
				continue;
			}
			double factor = scaleFor(scale, analysisData);
			TheoreticalPriceSet.UnderDomainType udt = analysisData.getUnderlyingDomainType();

			// Every data type is checked. When several groups cover the same type, the last one
			// processed overwrites the stored range.
			for (SpreadAnalyzerContent$DataType dataType : SpreadAnalyzerContent$DataType.values()) {
				PriceScanIf scan = dataType.scan(analysisData);

				if (scan != null && scan.size() > 0) {
					double minValue, maxValue;
					double range;

					if (udt == UnderDomainType.PercentageChange) {
						// take the points around the middle of the scan and convert them to prices
						double points = scan.size() * (expiryGroup.getScale() / scale) / 2d;
						minValue = priceAt(selectedScale, udt, scan.get((int) Math.max(0, scan.size() / 2 - points)).getX(), factor);
						// The lower index is clamped to the first point and the upper index to the last point. The window ends are read
						// as X values and converted to prices with the selected scale and this
						// group's factor.
						maxValue = priceAt(selectedScale, udt, scan.get((int) Math.min(scan.size() - 1, scan.size() / 2 + points)).getX(), factor);

						// The two converted prices may come out reversed, so they are swapped to
						// keep minValue at or below maxValue.
						double lower = Math.min(minValue, maxValue);

						if (lower != minValue) {
							maxValue = minValue;
							minValue = lower;
						}
						// Setting range to 1 makes the percentage branch always store its window.
						range = 1;
					} else {
						// The range spans the midpoint plus or minus midpoint times scale. For
						// example, mid 100 and scale 0.2 give 80 to 120, while a zero or negative
						// product stores nothing.
						double mid = scan.getMidX();
						range = mid * scale;
						maxValue = mid + range;
						minValue = mid - range;
					}
					if (range > 0) {
						Range dataRange = new Range(minValue, maxValue);
						rangeMap.put(dataType, dataRange);
					}
				}
			}
		}

		// Without a plot, the computed ranges are discarded.
		CombinedDomainXYPlot plot = getPlot();
		if (plot == null) {
			return;
		}
		ChartLogWriter.DebugArea debugAreal = performanceDetailsType().debugArea();

		for (SubPlotConfig subPlot : getSubPlots()) {
			// A subplot whose data type got no range keeps its current axes.
			Range range = rangeMap.get(dataTypeFor(subPlot));
			if (range == null) {
				continue;
			}
			XYPlot curr = subplotFor(subPlot);
			// The subplot's domain axis is set to the data type's range, and the Y fit below is
			// filtered to that same range.
			curr.getDomainAxis().setRange(range);
			Rectangle2D.Double bounds = null;

			for (Integer idx : subPlot.getDatasetIds()) {
				XYSeriesCollection ds = getDataset(idx);

				SpreadAnalyzerController.interpolateAtRangeBounds(ds, range);
				Rectangle2D.Double bnd = SpreadAnalyzerController.computeBounds(ds, plot, SpreadAnalyzerController.copyDefaultBounds(), new XRangeFilter(
						range));

				if (bounds == null) {
					bounds = bnd;
				} else {
					bounds = (Rectangle2D.Double) bounds.createUnion(bnd);
				}
			}

			curr = subplotFor(subPlot);
			curr.setFixedRangeAxisSpace(null);
			applyRangeBounds(debugAreal, curr.getRangeAxis(), bounds, PlotOrientation.VERTICAL);
		}
	}

	private List<GraphDef> graphDefsFor(GraphGroup g) {
		List<GraphDef> graphDefs = new ArrayList<GraphDef>();

		Expiry chartedExpiry = g.getNewExpiry();

		// Without a new expiry, exactly one definition results: near when the expiry is null or
		// equals the near expiry, far otherwise.
		if (chartedExpiry == null) {
			Expiry expiry = g.getExpiry();

			boolean nearGraph = expiry == null
					|| ExecutionGuard.sameExpiry(expiry, ExecutionGuard.nearExpiry((SpreadAnalyzerDualExpiryContent) getContent(), g));
			if (nearGraph) {
				graphDefs.add(GraphDef.EXPIRATION_NEAR);
			} else {
				graphDefs.add(GraphDef.EXPIRATION_FAR);
			}

			return graphDefs;
		}
		// A missing expiry falls back to the default expiry. The result may then hold far followed
		// by near, only one of them, or none.
		Expiry currExpiry = g.getExpiry() == null ? ExpiryUtils.defaultExpiry() : g.getExpiry();

		boolean nearGraph = ExecutionGuard.sameExpiry(currExpiry, ExecutionGuard.nearExpiry((SpreadAnalyzerDualExpiryContent) getContent(), g));
		boolean farGraph = ExecutionGuard.sameExpiry(currExpiry, ExecutionGuard.farExpiry((SpreadAnalyzerDualExpiryContent) getContent(), g));

		if (farGraph) {
			graphDefs.add(GraphDef.EXPIRATION_FAR);
		}
		if (nearGraph) {
			graphDefs.add(GraphDef.EXPIRATION_NEAR);
		}
		return graphDefs;
	}

	public void fitSubplot(SubPlotConfig subPlot) {
		for (Integer idx : subPlot.getDatasetIds()) {
			XYSeriesCollection collection = getDataset(idx);
			// Every dataset of the subplot is fitted, including datasets it shares with other
			// subplots.
			fitSeries(collection);
		}
	}

	@Override
	public void requestRepaint() {
		// The repaint is queued through a RepaintTask rather than done directly.
		Log.invokeLater(new RepaintTask(this));
	}

	public void fitAllSubplots() {
		for (SubPlotConfig subPlot : getSubPlots()) {
			fitSubplot(subPlot);
		}
	}

	private JPanel createControlPanel() {
		JPanel scene = new JPanel();
		// SpringLayout lets each subplot's controls be positioned by springs computed from the
		// chart and that subplot.
		scene.setLayout(new SpringLayout());
		scene.setVisible(true);
		scene.setOpaque(false);

		for (SubPlotConfig subPlot : getSubPlots()) {
			addControlFor(scene, subPlot);
		}
		// The font is applied after all the controls are added.
		applyFont(getStyle().font());
		return scene;
	}

	protected void addControlFor(JPanel scene, SubPlotConfig subPlot) {
		JPanel controls = createSubplotControls(subPlot);
		SpringLayout.Constraints constraints = new SpringLayout.Constraints();
		XSpring xspring = new XSpring(this, subPlot);
		constraints.setX(xspring);
		YSpring yspring = new YSpring(this, subPlot);
		constraints.setY(yspring);
		scene.add(controls, constraints);
	}

	protected JPanel createSubplotControls(SubPlotConfig subPlot) {
		JPanel container = new JPanel();
		// Without content, the combo box starts at the subplot's default type rather than asking
		// dataTypeFor.
		SpreadAnalyzerContent$DataType defaultDataType = getContent() == null ? subPlot.getSubPlot().defaultType() : dataTypeFor(subPlot);
		JComboBox compBox = createTypeCombo(defaultDataType, dataModelFor(subPlot));
		addSeriesSelector(compBox);
		container.add(compBox);

		// Only the top subplot gets the extra top control.
		if (subPlot.getSubPlot() == SubPlot.TOP) {
			container.add(createTopControl());
		}
		container.setOpaque(false);
		return container;
	}

	// accessors used by the helper classes of this package

	static void addSeriesOf(SpreadAnalyzerChartBase chart, List definitions, SpreadAnalyzerContent$DataType dataType, XYSeries series) {
		// These static accessors take raw types, so package helpers holding any chart reference
		// can reach the private operations.
		chart.addSeriesTo(definitions, dataType, series);
	}

	static void setColorOf(SpreadAnalyzerChartBase chart, List definitions, Color color) {
		chart.setSeriesColor(definitions, color);
	}

	static void applyBoundsOf(SpreadAnalyzerChartBase chart, SpreadAnalyzerDualExpiryContent content, Double scale) {
		chart.applyBoundsToAxes(content, scale);
	}

	static OrderedSet<BaseAxis> rangeAxesOf(SpreadAnalyzerChartBase<?> chart) {
		// Returns the live set itself, so changes made by a caller affect this chart.
		return chart.rangeAxes;
	}
}
