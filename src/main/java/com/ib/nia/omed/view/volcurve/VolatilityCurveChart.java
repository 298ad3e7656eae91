/*
 * Displays volatility curves for CurveModels in one of two layouts, chosen from the controller
 * settings when the plot is built. In combined mode each model gets its own VolumeCurvePlot inside
 * a plot that shares one volatility range axis, tracked in plotsByModel. In separate mode every
 * model is a dataset slot in a single VolumeCurvePlot, tracked in modelSet. getOrCreatePlot lazily
 * builds combinedPlot, and rebuildChart discards it and re-adds the tracked models, so a layout
 * change only takes effect after a rebuild. Models call back through the background and highlight
 * listeners to recolour their plot, while seriesNames feeds the title text.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.chart.axis.ConstrainedRangeNumberAxis;
import com.ib.chart.plot.scroll.AxisType;
import com.ib.chart.plot.scroll.ScrollableChartPanel;
import com.ib.chart.plot.scroll.ScrollableCombinedRangeXYPlot;
import com.ib.chart.plot.scroll.Util;
import com.ib.jolt.util.Destroyables;
import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.ChartModel;
import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.control.BackgroundListener;
import com.ib.nia.omed.model.control.ChartController;
import com.ib.nia.omed.model.control.ChartListener;
import com.ib.nia.omed.view.volcurve.ChartMouseHandler;
import com.ib.nia.omed.model.control.EditControls;
import com.ib.nia.omed.model.control.HighlightListener;
import com.ib.nia.omed.model.control.HighlightableDataset;
import com.ib.nia.omed.model.control.ModelCollectionListener;
import com.ib.nia.omed.model.control.ModelReplacementListener;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CombinedRangeXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DatasetChangeEvent;

/**
 * Volatility curve chart
 */
@SuppressWarnings("serial")
public class VolatilityCurveChart extends ScrollableChartPanel implements ModelCollectionListener,
		ModelReplacementListener, BackgroundListener, HighlightListener<CurveModel> {

	/**
	 * Property name fired by setLeftOffset, carrying the old and new offset as ints, only when the
	 * offset actually changes.
	 */
	public static final String LEFT_OFFSET_PROPERTY = "LeftOffset";

	/**
	 * Outline stroke and colour drawn by updateOutline around the plot of a selected model.
	 */
	private static final Stroke OUTLINE_STROKE = new BasicStroke(2.0f);

	private static final Color OUTLINE_COLOR = Color.RED;

	/**
	 * Plot background while highlightModel reports a highlight; WHITE is the background for both
	 * unhighlighted cases.
	 */
	private static final Color GRID_GRAY = new Color(210, 210, 210);

	private static final Color WHITE = Color.WHITE;

	/**
	 * Plot background while updateBackground reports a highlight.
	 */
	private static final Color LIGHT_GRAY = new Color(235, 235, 235);

	/**
	 * Labels are looked up once from the application resources when the class loads; getAxisLabel
	 * chooses between the two strike labels.
	 */
	private static final String STRIKE_LABEL = AppContext.getInstance().getResources().getString("Strike");

	private static final String STRIKE_PERCENT_LABEL = AppContext.getInstance().getResources().getString("Strike_Percent");

	private static final String VOLATILITY_LABEL = AppContext.getInstance().getResources().getString("Volatility");

	/** Main controller */
	private ChartController controller = null;

	/** Chart model listener */
	private ChartListener chartListener = null;

	/** Main plot */
	private XYPlot combinedPlot = null;

	/** Plots by model in combined mode */
	private LinkedHashMap<CurveModel, VolumeCurvePlot> plotsByModel = null;

	/** Models shown in the single plot */
	private LinkedHashSet<CurveModel> modelSet = null;

	/**
	 * Model names in the order they were added, joined by updateTitle; List.remove(Object) drops
	 * only the first equal entry, so two models with the same name leave one entry behind after
	 * one removal.
	 */
	private ArrayList<String> seriesNames = null;

	/** Title text */
	private TextTitle titleText = null;

	/** Listener of mouse events */
	ChartMouseHandler mouseHandler = null;

	/** Popup menu */
	private ChartPopupMenu popupMenuCache = null;

	/** Left offset */
	private int leftOffset;

	/**
	 * Constructor
	 * 
	 * @param aController
	 *          - main controller
	 */
	public VolatilityCurveChart(ChartController aController) {

		// Starts without a chart; rebuildChart below creates and installs it once the controller
		// and fields are set.
		super(null, false, true, true, true, true);
		controller = aController;

		// The chart listener is registered on the settings before the plot exists, and
		// registerView hands this panel to the controller as its view.
		controller.getSettings().addListener(getChartListener());
		controller.registerView(this);

		// list of series names
		seriesNames = new ArrayList<String>();

		// Init title text
		titleText = new TextTitle();

		// Create chart
		rebuildChart();

		// mouse listener
		mouseHandler = new ChartMouseHandler(controller.getSettings().isCrosshairVisible());
		// The crosshair flag is read from the settings only here, when the handler is created.
		addChartMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);

		// With no layout manager, the edit buttons added to the panel keep the bounds set on them
		// instead of being arranged by Swing.
		setLayout(null);

		// With limits of 20 to 10000 pixels, the chart is drawn at the panel's real size for
		// almost any size rather than scaled from a fixed drawing size.
		setMinimumDrawWidth(20);
		setMinimumDrawHeight(20);
		setMaximumDrawHeight(10000);
		setMaximumDrawWidth(10000);
	}

	@Override
	public void addModels(List<CurveModel> selected) {
		// Each model is added in list order, so each one takes the next free dataset slot or the
		// next subplot.
		for (CurveModel m : selected) {
			addModel(m);
		}
	}

	@Override
	public void removeModel(CurveModel model) {

		// In combined mode the model's own subplot is detached from the shared plot, stops
		// listening to the model, and its three edit buttons, added in createPlot, leave the
		// panel.
		if (controller.getSettings().isCombined()) {
			XYPlot plot = plotsByModel.get(model);
			if (plot != null) {
				plotsByModel.remove(model);
				((CombinedRangeXYPlot) getOrCreatePlot()).remove(plot);
				model.removeChangeListener(plot);
				remove(((VolumeCurvePlot) plot).getApplyButton());
				remove(((VolumeCurvePlot) plot).getIgnoreButton());
				remove(((VolumeCurvePlot) plot).getExitEditButton());
			}

			// The name and listeners are dropped even when no subplot was found for the model.
			seriesNames.remove(model.getDescriptor().getName());
			model.removeBackgroundListener((BackgroundListener) this);
			model.removeHighlightListener((HighlightListener) this);

			updateTitle();

			return;
		}

		// In separate mode, clearing the dataset slot to null lets the next addModel reuse it. For
		// example, with A, B and C in slots 0 to 2, removing B frees slot 1, and a later model D
		// lands in slot 1.
		int removedIndex = -1;
		if (modelSet.contains(model)) {
			modelSet.remove(model);
			removedIndex = getOrCreatePlot().indexOf(model);

			if (removedIndex >= 0) {
				// indexOf gives -1 when the plot no longer holds the model, and the slot is
				// cleared only when the index is within the plot's dataset count.
				if (removedIndex < getOrCreatePlot().getDatasetCount()) {
					getOrCreatePlot().setDataset(removedIndex, null);
				}

				seriesNames.remove(model.getDescriptor().getName());
			} else {

				seriesNames.remove(model.getDescriptor().getName());
			}
		} else {

			seriesNames.remove(model.getDescriptor().getName());
		}
		// The casts pick the listener overloads that match how addModel registered this panel.
		model.removeBackgroundListener((BackgroundListener) this);
		model.removeHighlightListener((HighlightListener) this);

		updateTitle();

	}

	@Override
	public void addModel(CurveModel model) {

		// The model takes the current strike and display modes before it is attached, so its first
		// refresh uses them.
		model.setStrikeMode(controller.getSettings().getStrikeMode());
		model.setDisplayMode(controller.getSettings().getDisplayMode());

		int axisIndex = 0;
		// If combined
		if (controller.getSettings().isCombined()) {
			VolumeCurvePlot plot = createPlot(model);
			// The map entry is made before the subplot is added, and updateOutline draws the red
			// outline at once if the model is already selected.
			plotsByModel.put(model, plot);
			((CombinedRangeXYPlot) getOrCreatePlot()).add(plot);
			updateOutline(model, plot);
		} else { // if separate plot
			// In separate mode the model takes the first free dataset slot, which is both its dataset
			// index and its renderer index, and it selects the base shape from SeriesPaints.shapeFor.
			while (getOrCreatePlot().getDataset(axisIndex) != null) {
				axisIndex++;
			}
			modelSet.add(model);
			getOrCreatePlot().setDataset(axisIndex, model);
			ModelRenderer renderer = createRenderer(axisIndex);
			model.attachRenderer(renderer, axisIndex);
			getOrCreatePlot().setRenderer(axisIndex, renderer);
			updateOutline(model, getOrCreatePlot());
		}

		// createRenderer styles only series 0 to 24. For a model with more than 24 series, every
		// series from index 25 up gets the default paint and the base shape, with shapes hidden.
		// For example, 30 series restyles indices 25 to 29.
		int i = 0;
		if (model.getSeriesCount() > 24) {
			ModelRenderer renderer = model.getRenderer();
			i = 25;

			for (; i < model.getSeriesCount(); i++) {
				renderer.setSeriesPaint(i, SeriesPaints.DEFAULT_PAINT, false);
				renderer.setSeriesShape(i, renderer.getBaseShape());
				renderer.setSeriesShapesVisible(i, false);

			}
		}
		// The title is rebuilt from the names after the model is shown.
		seriesNames.add(model.getDescriptor().getName());

		model.addBackgroundListener((BackgroundListener) this);
		model.addHighlightListener((HighlightListener) this);

		updateTitle();
		// Refreshing last lets the first data drawn already use the attached renderer and the
		// listeners.
		model.refresh();
	}

	@Override
	protected JPopupMenu createPopupMenu(boolean properties, boolean save, boolean print, boolean zoom) {

		// The menu is built once and cached. The library's own menu items are moved into a
		// "Chart_settings" submenu below the edit controls, and since a Swing component has one
		// parent, adding an item to tmpMenu takes it out of tmp; the loop walks a copied array.
		if (popupMenuCache == null) {
			// The cache is assigned before the super call so that, when the library reaches the
			// five-flag override, that override sees a non-null cache and returns the library menu
			// instead of recursing here.
			popupMenuCache = new ChartPopupMenu(new EditControls(this));

			JPopupMenu tmp = super.createPopupMenu(properties, save, print, zoom);

			popupMenuCache.add(new JSeparator());

			JMenu tmpMenu = new JMenu(AppContext.getInstance().getResources().getMenuText("Chart_settings"));

			Component[] subs = tmp.getComponents();
			for (Component s : subs) {
				tmpMenu.add(s);
			}

			popupMenuCache.add(tmpMenu);

		}

		return popupMenuCache;
	}

	// JFreeChart 1.0.19 builds the popup through this five-flag form: the chart's own menu comes
	// from the four-flag form above, which takes the library's menu through this one.
	@Override
	protected JPopupMenu createPopupMenu(boolean properties, boolean copy, boolean save, boolean print, boolean zoom) {
		if (popupMenuCache == null) {
			return createPopupMenu(properties, save, print, zoom);
		}
		return super.createPopupMenu(properties, copy, save, print, zoom);
	}

	@Override
	protected void displayPopupMenu(int x, int y) {

		// The cast relies on the menu that createPopupMenu built and cached.
		ChartPopupMenu menu = (ChartPopupMenu) getPopupMenu();

		// Models from the previous popup are cleared before new ones are set.
		menu.getEditControls().clear();

		// With show-all enabled, the edit controls get every model no matter where the click
		// happened.
		if (controller.getSettings().isShowAllModels()) {
			List<CurveModel> all = getModels();
			CurveModel set[] = new CurveModel[all.size()];
			menu.getEditControls().setModels(all.toArray(set));

			menu.updateMenu();

			super.displayPopupMenu(x, y);
			return;
		}

		// Otherwise only the plot under the click's x is used; getDataset() returns the plot's
		// first dataset, which in combined mode is the subplot's only model. If no plot covers x,
		// the menu is updated with no models.
		XYPlot selectedPlot = findPlotAt(x);

		if (selectedPlot != null) {
			CurveModel set[] = new CurveModel[1];
			set[0] = (CurveModel) selectedPlot.getDataset();
			menu.getEditControls().setModels(set);
		}
		menu.updateMenu();

		super.displayPopupMenu(x, y);
	}

	/**
	 * Creates if is not created the chart plot
	 * 
	 * @return plot
	 */
	private XYPlot getOrCreatePlot() {

		// The layout is read from the settings only when the plot is created, so after a settings
		// change rebuildChart must null the plot for the new layout to apply.
		if (this.combinedPlot == null) {
			ConstrainedRangeNumberAxis valueAxis = createVolatilityAxis();

			if (controller.getSettings().isCombined()) {
				this.combinedPlot = new CombinedPlotFactory(this, valueAxis);

				// Only the shared range axis scrolls here, because each subplot installs its own
				// domain scrolling in createPlot.
				if (AppContext.getInstance().isScrollSupportEnabled()) {
					valueAxis.setLimitSupplier(Util
							.getScrollableRangeBoundsSupplier((ScrollableCombinedRangeXYPlot) this.combinedPlot));
					((ScrollableCombinedRangeXYPlot) this.combinedPlot).installScrollSupport(ScrollBarIcons.INSTANCE,
							EnumSet.of(AxisType.RANGE));
				}

				// Init plots separated by model
				if (plotsByModel == null) {
					// The map is kept across rebuilds, so rebuildChart can re-add the existing
					// subplots.
					plotsByModel = new LinkedHashMap<CurveModel, VolumeCurvePlot>();
				}

			} else {

				// In separate mode the one domain axis is labelled by the current strike mode.
				ConstrainedRangeNumberAxis timeAxis = createAxis(getAxisLabel());

				this.combinedPlot = new VolumeCurvePlot(timeAxis, valueAxis, null, this);

				if (AppContext.getInstance().isScrollSupportEnabled()) {
					timeAxis.setLimitSupplier(Util
							.getScrollableDomainBoundsSupplier((VolumeCurvePlot) this.combinedPlot));
					valueAxis.setLimitSupplier(Util
							.getScrollableRangeBoundsSupplier((VolumeCurvePlot) this.combinedPlot));
					((VolumeCurvePlot) this.combinedPlot).installScrollSupport(ScrollBarIcons.INSTANCE,
							EnumSet.of(AxisType.DOMAIN, AxisType.RANGE));
				}

				// Clearing the panel first leaves only the single plot's three edit buttons.
				removeAll();
				add(((VolumeCurvePlot) this.combinedPlot).getApplyButton());
				add(((VolumeCurvePlot) this.combinedPlot).getIgnoreButton());
				add(((VolumeCurvePlot) this.combinedPlot).getExitEditButton());

				styleCrosshairs(combinedPlot);

				if (modelSet == null) {
					modelSet = new LinkedHashSet<CurveModel>();
				}
				// With a model count of 1, the offset resolves to 0.
				setLeftOffset(1, 0);
			}

			// The default renderer holds index 0 only until addModel or rebuildChart installs a
			// ModelRenderer per slot.
			this.combinedPlot.setRenderer(new XYLineAndShapeRenderer());
			// The range label starts hidden; setRangeLabelVisible puts it back.
			valueAxis.setLabel(null);
		}

		return combinedPlot;
	}

	public void setRangeLabelVisible(boolean visible) {
		// Whether the label is null serves as the visibility flag that isRangeLabelVisible reads.
		getOrCreatePlot().getRangeAxis().setLabel(visible ? VOLATILITY_LABEL : null);
	}

	public boolean isRangeLabelVisible() {
		return getOrCreatePlot().getRangeAxis().getLabel() != null;
	}

	/**
	 * Returns the plot showing the given model
	 * 
	 * @param model
	 * @return plot
	 */
	public XYPlot getPlotFor(CurveModel model) {

		// Without a subplot map only the single shared plot exists, so it serves every model.
		if (plotsByModel == null) {

			return getOrCreatePlot();
		}
		return plotsByModel.get(model);
	}

	/**
	 * Returns the plot whose horizontal extent contains the given x coordinate
	 */
	public XYPlot findPlotAt(int x) {

		if (plotsByModel == null) {

			return getOrCreatePlot();
		}

		// getPlotExtent is read as a left and right pixel bound, both inclusive. Subplots are
		// tried in the order they were added, so with extents 0 to 200 and 200 to 400, x = 200
		// selects the first.
		if (plotsByModel.size() > 0) {
			ArrayList<VolumeCurvePlot> plots = new ArrayList<>();
			plots.addAll(plotsByModel.values());

			for (VolumeCurvePlot plot : plots) {
				Point p = plot.getPlotExtent();
				if (p.x <= x && x <= p.y) {
					return plot;
				}
			}
		}
		// Null when no subplot covers x or none exists.
		return null;
	}

	/**
	 * Creates an axis with default properties
	 * 
	 * @param label
	 * 
	 * @return axis
	 */
	private ConstrainedRangeNumberAxis createAxis(String label) {
		ConstrainedRangeNumberAxis axis = new ConstrainedRangeNumberAxis(label);
		axis.setAxisLinePaint(getForeground());
		axis.setLabelPaint(getForeground());
		axis.setTickLabelPaint(getForeground());
		axis.setTickMarkPaint(getForeground());
		// Auto range does not force zero into view, so the strike axis fits the data.
		axis.setAutoRangeIncludesZero(false);
		axis.setAutoRangeStickyZero(false);
		axis.setAutoRange(true);
		return axis;
	}

	/**
	 * Creates a range volatility axis
	 * 
	 * @return axis
	 */
	private ConstrainedRangeNumberAxis createVolatilityAxis() {

		ConstrainedRangeNumberAxis axis = new ConstrainedRangeNumberAxis(VOLATILITY_LABEL);
		axis.setAxisLinePaint(getForeground());
		axis.setLabelPaint(getForeground());
		axis.setTickLabelPaint(getForeground());
		axis.setTickMarkPaint(getForeground());
		axis.setAutoRangeIncludesZero(false);
		axis.setAutoRangeStickyZero(false);
		axis.setAutoRange(true);

		// The volatility axis keeps 2% of the range free above and below the data.
		axis.setUpperMargin(0.02);
		axis.setLowerMargin(0.02);
		return axis;
	}

	/**
	 * Rebuilds chart
	 */
	private void rebuildChart() {
		// The old plot is destroyed if it supports that, and set to null so getOrCreatePlot builds
		// a new one under the current settings.
		Destroyables.destroyIfPossible(combinedPlot);
		combinedPlot = null;

		// The chart is created with no title and no legend.
		JFreeChart jFreeChart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, getOrCreatePlot(), false);
		jFreeChart.setBackgroundPaint(getBackground());
		setChart(jFreeChart);

		if (controller.getSettings().isCombined()) {

			CombinedRangeXYPlot plot = (CombinedRangeXYPlot) getOrCreatePlot();

			// Existing subplots are re-added to the new combined plot in insertion order, and each
			// model is refreshed to redraw.
			for (Map.Entry<CurveModel, VolumeCurvePlot> en : plotsByModel.entrySet()) {
				CurveModel m = en.getKey();
				plot.add(en.getValue());
				m.refresh();
			}

		} else {

			VolumeCurvePlot plot = (VolumeCurvePlot) getOrCreatePlot();

			int i = 0;
			// Models are given slots 0 to n-1 in set order, so gaps left by removals close and
			// each model gets a fresh renderer for its new index.
			for (CurveModel m : modelSet) {

				plot.setDataset(i, m);
				ModelRenderer renderer = createRenderer(i);
				m.attachRenderer(renderer, i);
				plot.setRenderer(i, renderer);
				plot.setDataset(i, m);
				m.refresh();
				i++;

			}
		}
	}

	/**
	 * Each name is followed by " / " and the last three characters are cut off. For example, A and
	 * B give "A / B / ", which becomes "A / B"; with no names the title is empty.
	 */
	public String updateTitle() {
		StringBuilder buf = new StringBuilder();

		String title = "";

		if (seriesNames.size() > 0) {

			for (String d : this.seriesNames) {
				buf.append(d).append(" / ");
			}

			buf.setLength(buf.length() - 3);
			title = buf.toString();
		}

		titleText.setText(title);

		return title;
	}

	private VolumeCurvePlot createPlot(CurveModel model) {
		ConstrainedRangeNumberAxis timeAxis = createAxis(getAxisLabel());

		// The range axis is null because the combined plot supplies the shared one, and renderer
		// index 0 gives this subplot the marker shapes.
		VolumeCurvePlot plot = new VolumeCurvePlot(timeAxis, null, createRenderer(0), this);

		if (AppContext.getInstance().isScrollSupportEnabled()) {
			timeAxis.setLimitSupplier(Util.getScrollableDomainBoundsSupplier(plot));
			plot.installScrollSupport(ScrollBarIcons.INSTANCE, EnumSet.of(AxisType.DOMAIN));
		}

		add(plot.getApplyButton());
		add(plot.getIgnoreButton());
		add(plot.getExitEditButton());

		// The renderer created for the constructor is read back so the model can attach it as slot
		// 0.
		ModelRenderer modelRenderer = (ModelRenderer) plot.getRenderer();

		model.attachRenderer(modelRenderer, 0);
		plot.setRenderer(modelRenderer);
		plot.setDataset(model);
		styleCrosshairs(plot);

		return plot;
	}

	/**
	 * The domain crosshair snaps to data points while the range crosshair follows the pointer;
	 * only the domain crosshair's visibility comes from the settings.
	 */
	private void styleCrosshairs(XYPlot combinedPlot) {
		combinedPlot.setDomainCrosshairPaint(Color.BLACK);
		combinedPlot.setRangeCrosshairPaint(Color.BLACK);
		combinedPlot.setDomainCrosshairVisible(controller.getSettings().isCrosshairVisible());
		combinedPlot.setDomainCrosshairLockedOnData(true);
		combinedPlot.setRangeCrosshairLockedOnData(false);
	}

	/**
	 * Create renderer for the model
	 * 
	 * @param i
	 * 
	 * @return renderer
	 */
	private ModelRenderer createRenderer(int i) {
		// The index picks the base shape and whether the marker shapes are set. Series 0 to 23 get
		// their own colours, lines are hidden for series 2 to 21, shapes are hidden for series 0
		// and 22 to 24, and shapes are hollow for series 5, 6, 15 and 16. The false argument skips
		// change events while the renderer is being built.
		ModelTooltipGenerator tooltipGenerator = new ModelTooltipGenerator(controller);

		ModelRenderer renderer = new ModelRenderer(controller);

		renderer.setBaseShape(SeriesPaints.shapeFor(i));
		renderer.setAutoPopulateSeriesShape(false);
		renderer.setBasePaint(SeriesPaints.DEFAULT_PAINT, false);
		renderer.setBaseFillPaint(SeriesPaints.DEFAULT_PAINT, false);
		renderer.setBaseOutlinePaint(SeriesPaints.DEFAULT_PAINT, false);
		renderer.setBaseLinesVisible(true);

		int idx = 0;
		for (idx = 0; idx < 24; idx++) {
			renderer.setSeriesPaint(idx, SeriesPaints.seriesColor(idx), false);
		}

		// Only the renderer at index 0 gets the marker shapes for series 20 and 10; the others
		// keep the base shape.
		if (i == 0) {
			renderer.setSeriesShape(20, SeriesPaints.PRIMARY_MARKER_SHAPE, false);
			renderer.setSeriesShape(10, SeriesPaints.SECONDARY_MARKER_SHAPE, false);
		}

		for (idx = 2; idx <= 11; idx++) {
			renderer.setSeriesLinesVisible(idx, false);
		}

		for (idx = 12; idx <= 21; idx++) {
			renderer.setSeriesLinesVisible(idx, false);
		}

		renderer.setSeriesShapesVisible(0, false);
		renderer.setSeriesShapesVisible(22, false);
		renderer.setSeriesShapesVisible(23, false);

		renderer.setSeriesPaint(24, SeriesPaints.DEFAULT_PAINT, false);
		renderer.setSeriesShapesVisible(24, false);

		renderer.setSeriesShapesFilled(16, false);
		renderer.setSeriesShapesFilled(15, false);
		renderer.setSeriesShapesFilled(6, false);
		renderer.setSeriesShapesFilled(5, false);
		renderer.setBaseToolTipGenerator(tooltipGenerator);

		return renderer;
	}

	public void refreshChart() {
		// Sending a change event with no dataset makes the plot and chart redraw from current
		// data.
		combinedPlot.datasetChanged(new DatasetChangeEvent(combinedPlot, null));

	}

	private String getAxisLabel() {
		// Any strike mode other than STRIKE_PERCENT uses the plain strike label.
		switch (controller.getSettings().getStrikeMode()) {
		case STRIKE_PERCENT:
			return STRIKE_PERCENT_LABEL;
		default:
			break;
		}
		return STRIKE_LABEL;
	}

	/**
	 * Get dataset list
	 * 
	 * @return list
	 */
	public List<CurveModel> getModels() {
		// A new list is returned each time, in insertion order, for the layout chosen in the
		// settings.
		List<CurveModel> models = new ArrayList<CurveModel>();
		if (controller.getSettings().isCombined()) {
			models.addAll(plotsByModel.keySet());
		} else {
			models.addAll(modelSet);
		}

		return models;
	}

	/**
	 * Get model count
	 * 
	 * @return model count
	 */
	public int getModelCount() {
		if (controller.getSettings().isCombined()) {
			return plotsByModel.size();
		}

		return modelSet.size();
	}

	/**
	 * @return Returns the chartListener.
	 */
	private ChartListener getChartListener() {
		// One listener instance is shared, so replaceModel removes the same object that was added.
		if (chartListener == null) {
			chartListener = new ChartListenerImpl(this);
		}
		return chartListener;
	}

	@Override
	public void replaceModel(ChartModel selectedModel, ChartModel newModel) {

		// The old model is detached before the new one is attached and told to take over from the
		// old one.
		selectedModel.removeChartListener(getChartListener());
		newModel.addChartListener(getChartListener());
		newModel.replace(selectedModel, getChartListener());
	}

	@Override
	public void updateBackground(HighlightableDataset dataset, boolean isHighlighted) {

		CurveModel model = (CurveModel) dataset;
		// In combined mode the model's own subplot is recoloured; otherwise the shared plot is.
		XYPlot plot = getOrCreatePlot();

		if (plotsByModel != null) {
			plot = plotsByModel.get(model);
		}

		if (isHighlighted) {
			plot.setBackgroundPaint(LIGHT_GRAY);
		} else {
			plot.setBackgroundPaint(WHITE);
		}

		revalidate();
		repaint();

	}

	@Override
	public void highlightModel(CurveModel dataset, boolean isHighlighted) {

		// Highlighting uses a darker grey than updateBackground and also refreshes the selection
		// outline.
		XYPlot plot = getOrCreatePlot();

		if (plotsByModel != null) {
			plot = plotsByModel.get(dataset);
		}

		if (isHighlighted) {
			plot.setBackgroundPaint(GRID_GRAY);
		} else {
			plot.setBackgroundPaint(WHITE);
		}

		updateOutline(dataset, plot);

		revalidate();
		repaint();
	}

	private void updateOutline(CurveModel model, XYPlot plot) {

		// An unselected model's plot loses its outline; a selected one gets the red 2-pixel
		// outline.
		if (!model.isSelected()) {
			plot.setOutlineVisible(false);
			return;
		}

		plot.setOutlinePaint(OUTLINE_COLOR);
		plot.setOutlineStroke(OUTLINE_STROKE);
		plot.setOutlineVisible(true);

	}

	/**
	 * Sets the anchor point
	 * 
	 * @param point
	 */
	@Override
	public void setAnchor(Point2D point) {
		super.setAnchor(point);
	}

	private void setLeftOffset(int models, int leftOffset) {
		// the offset only applies to combined plots with more than one model
		models = models <= 1 ? 0 : (controller.getSettings().isCombined() ? 1 : 0);
		leftOffset = models != 0 ? leftOffset : 0;

		if (this.leftOffset == leftOffset) {
			return;
		}

		// The event is fired before the field is updated, with the old value still held in
		// this.leftOffset.
		firePropertyChange(LEFT_OFFSET_PROPERTY, this.leftOffset, leftOffset);
		this.leftOffset = leftOffset;

	}

}
