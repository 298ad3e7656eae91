package com.ib.nia.omed.model;

import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;
import com.ib.nia.model.data.ModelVolatility.VolSource;
import com.ib.nia.omed.model.PlotModeModel.PlotMode;
import com.ib.nia.omed.model.PlotModeModel.StrikeMode;
import com.ib.nia.omed.model.control.BackgroundListener;
import com.ib.nia.omed.model.control.ControlEvent;
import com.ib.nia.omed.model.control.HighlightListener;
import com.ib.nia.omed.model.control.HighlightableDataset;
import com.ib.nia.omed.model.control.ControlStateListener;
import com.ib.nia.omed.model.control.ModelChangeListener;
import com.ib.nia.omed.model.control.PriceListener;
import com.ib.nia.omed.model.hierarchy.ModelNode;
import com.ib.nia.omed.util.ListenerSupport;
import com.ib.nia.omed.view.volcurve.ModelRenderer;
import com.ib.nia.refstore.Channel;
import com.ib.nia.service.VolCurveSource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jfree.data.xy.AbstractXYDataset;

/**
 * The chart dataset of one volatility curve: series 0 is the curve itself, the other series hold
 * the points of the curve's two sides (calls and puts), each point with an optional error value.
 * The renderer draws the series of a fixed layout: the model curve (0), the manual curve (1), the
 * quotes of each side by price method, the quotes of each side by channel mode, and the server
 * mids (22 puts, 23 calls). The model also keeps the quotes of its two sides by strike and tells
 * its price listeners of the underlying's price. While it is edited by hand, the curve it had when
 * the edit began is kept, and its control listeners hear whether it holds edits (changes not yet
 * applied or ignored).
 */
public class CurveModel extends AbstractXYDataset implements ControlEvent, HighlightableDataset {

	/** The first series of the put quotes, one a price method. */
	public static final int PUT_SERIES = 2;
	/** The first series of the call quotes, one a price method. */
	public static final int CALL_SERIES = PUT_SERIES + PreferPriceMethod.values().length;
	/** The first series of the put quotes, one a channel mode. */
	public static final int PUT_MODE_SERIES = CALL_SERIES + PreferPriceMethod.values().length;
	/** The first series of the call quotes, one a channel mode. */
	public static final int CALL_MODE_SERIES = PUT_MODE_SERIES + Channel.Mode.values().length;

	/** How the curve is shown: plainly, under the mouse or selected. */
	public enum Mode {
		NORMAL, MOUSE_OVER, SELECTED
	}

	/** Which side of the curve a series holds. */
	public enum Side {
		NONE, FIRST, SECOND
	}

	private static final class Series {
		final Comparable<?> key;
		final Side side;
		final List<double[]> points = new ArrayList<>();
		final List<Double> errors = new ArrayList<>();

		Series(Comparable<?> key, Side side) {
			this.key = key;
			this.side = side;
		}
	}

	private final VolSource volSource;
	private final List<Series> series = new ArrayList<>();
	private Mode mode = Mode.NORMAL;
	private volatile ModelNode node;
	private final Map<Right, TreeMap<Double, CurvePoint>> quotes = new EnumMap<Right, TreeMap<Double, CurvePoint>>(Right.class);
	private final List<PriceListener> priceListeners = new CopyOnWriteArrayList<PriceListener>();
	private volatile ModelRenderer renderer;
	private volatile int datasetIndex = -1;
	private volatile Channel.Mode channelMode = Channel.Mode.Undefined;
	private volatile boolean manual;
	private volatile long timestamp;
	private final SelectionModel selectionModel = new SelectionModel(this);
	private final List<ModelChangeListener<CurveModel>> loadingListeners = new CopyOnWriteArrayList<ModelChangeListener<CurveModel>>();
	private volatile boolean loading;
	private volatile ModelDescriptor descriptor;
	private final ListenerSupport controlListeners = new ListenerSupport(this);
	private final List<ModelChangeListener<CurveModel>> changeListeners = new CopyOnWriteArrayList<ModelChangeListener<CurveModel>>();
	private List<double[]> editStart;
	private final List<BackgroundListener> backgroundListeners = new CopyOnWriteArrayList<BackgroundListener>();
	private final List<HighlightListener<CurveModel>> highlightListeners = new CopyOnWriteArrayList<HighlightListener<CurveModel>>();
	private volatile boolean backgroundHighlighted;
	private volatile StrikeMode strikeMode = StrikeMode.STRIKE;
	private volatile PlotMode plotMode = PlotMode.ABSOLUTE;
	private volatile VolCurveSource curve;
	private volatile double markerValue = Double.NaN;

	public CurveModel(VolSource volSource) {
		this.volSource = volSource;
	}

	public VolSource getVolSource() {
		return volSource;
	}

	/**
	 * @return the model's place in the model hierarchy; null before it is placed
	 */
	public ModelNode getNode() {
		return node;
	}

	public void setNode(ModelNode node) {
		this.node = node;
	}

	public Mode getMode() {
		return mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
		fireDatasetChanged();
	}

	/**
	 * @return the index of the new, empty series
	 */
	public int addSeries(Comparable<?> key, Side side) {
		series.add(new Series(key, side));
		fireDatasetChanged();
		return series.size() - 1;
	}

	/**
	 * Adds a point to a series; error is null for a point without an error bar.
	 */
	public void addPoint(int seriesIndex, double x, double y, Double error) {
		Series s = series.get(seriesIndex);
		s.points.add(new double[] { x, y });
		s.errors.add(error);
		fireDatasetChanged();
	}

	public Double getErrorValue(int seriesIndex, int item) {
		return series.get(seriesIndex).errors.get(item);
	}

	public boolean isFirstSide(int seriesIndex) {
		return series.get(seriesIndex).side == Side.FIRST;
	}

	public boolean isSecondSide(int seriesIndex) {
		return series.get(seriesIndex).side == Side.SECOND;
	}

	/**
	 * The model is drawn by the renderer as the dataset of that index of its plot.
	 */
	public void attachRenderer(ModelRenderer renderer, int datasetIndex) {
		this.renderer = renderer;
		this.datasetIndex = datasetIndex;
	}

	public ModelRenderer getRenderer() {
		return renderer;
	}

	/**
	 * @return the index of the model among its plot's datasets; -1 before it is attached
	 */
	public int getDatasetIndex() {
		return datasetIndex;
	}

	public Channel.Mode getChannelMode() {
		return channelMode;
	}

	public void setChannelMode(Channel.Mode channelMode) {
		this.channelMode = channelMode;
	}

	/**
	 * @return whether the curve was entered by hand
	 */
	public boolean isManual() {
		return manual;
	}

	public void setManual(boolean manual) {
		this.manual = manual;
	}

	/**
	 * @return when the curve was taken, in milliseconds
	 */
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the volatility of the curve (series 0) at the price, interpolated between its points
	 *         and flat beyond them; null for a null price, NaN for NaN or an empty curve
	 */
	public Double getModelValue(Double price) {
		if (price == null)
			return null;
		if (price.isNaN() || series.isEmpty() || series.get(0).points.isEmpty())
			return Double.NaN;
		List<double[]> points = new ArrayList<double[]>(series.get(0).points);
		points.sort((a, b) -> Double.compare(a[0], b[0]));
		double x = price.doubleValue();
		if (x <= points.get(0)[0])
			return points.get(0)[1];
		for (int i = 1; i < points.size(); i++) {
			double[] p0 = points.get(i - 1);
			double[] p1 = points.get(i);
			if (x <= p1[0])
				return p1[0] == p0[0] ? p1[1] : p0[1] + (p1[1] - p0[1]) * (x - p0[0]) / (p1[0] - p0[0]);
		}
		return points.get(points.size() - 1)[1];
	}

	/**
	 * Keeps the quote of a side at its strike, replacing the one there.
	 */
	public synchronized void putQuote(Right right, CurvePoint point) {
		quotes.computeIfAbsent(right, r -> new TreeMap<Double, CurvePoint>()).put(point.getStrike(), point);
	}

	/**
	 * @return the put quote at the strike nearest the price; null without a price or quotes
	 */
	public CurvePoint getPutQuote(Double price) {
		return nearestQuote(Right.PUT, price);
	}

	public CurvePoint getCallQuote(Double price) {
		return nearestQuote(Right.CALL, price);
	}

	/**
	 * @return the server's mid volatility of the side at the strike nearest the price: the quote
	 *         there when the server took it; null otherwise
	 */
	public Double getServerMid(Double price, Right right) {
		CurvePoint p = nearestQuote(right, price);
		return p == null || p.getPriceMethod() != PreferPriceMethod.SERVER_MODE ? null : p.getValue();
	}

	private synchronized CurvePoint nearestQuote(Right right, Double price) {
		TreeMap<Double, CurvePoint> side = quotes.get(right);
		if (price == null || price.isNaN() || side == null || side.isEmpty())
			return null;
		Map.Entry<Double, CurvePoint> below = side.floorEntry(price);
		Map.Entry<Double, CurvePoint> above = side.ceilingEntry(price);
		if (below == null)
			return above.getValue();
		if (above == null)
			return below.getValue();
		return price - below.getKey() <= above.getKey() - price ? below.getValue() : above.getValue();
	}

	public int getPutSeries(PreferPriceMethod method) {
		return PUT_SERIES + method.ordinal();
	}

	public int getCallSeries(PreferPriceMethod method) {
		return CALL_SERIES + method.ordinal();
	}

	public int getPutModeSeries(Channel.Mode mode) {
		return PUT_MODE_SERIES + mode.ordinal();
	}

	public int getCallModeSeries(Channel.Mode mode) {
		return CALL_MODE_SERIES + mode.ordinal();
	}

	public void addPriceListener(PriceListener listener) {
		priceListeners.add(listener);
	}

	public void removePriceListener(PriceListener listener) {
		priceListeners.remove(listener);
	}

	/**
	 * Tells the price listeners of the underlying's price, which the model's marker then shows.
	 */
	public void setPrices(Double last, Double yearHigh) {
		markerValue = last == null ? Double.NaN : last;
		for (PriceListener l : priceListeners)
			l.updatePrices(last, yearHigh);
	}

	/**
	 * @return the underlying price the model's marker stands at; NaN before a price
	 */
	public double getMarkerValue() {
		return markerValue;
	}

	/**
	 * The crosshair of the chart moved to the strike: the price listeners show the values there.
	 */
	public void setCrosshairValue(Double strike) {
		for (PriceListener l : priceListeners)
			l.updatePrices(strike, null);
	}

	/**
	 * @return the curve the server sent for the model; null before one arrived
	 */
	public VolCurveSource getCurve() {
		return curve;
	}

	public void setSource(VolCurveSource curve) {
		this.curve = curve;
	}

	public StrikeMode getStrikeMode() {
		return strikeMode;
	}

	public void setStrikeMode(StrikeMode strikeMode) {
		this.strikeMode = strikeMode;
	}

	public PlotMode getPlotMode() {
		return plotMode;
	}

	public void setDisplayMode(PlotMode plotMode) {
		this.plotMode = plotMode;
	}

	/**
	 * Tells the views that show the model to draw it again.
	 */
	public void refresh() {
		fireDatasetChanged();
	}

	@Override
	public boolean isBackgroundHighlighted() {
		return backgroundHighlighted;
	}

	public void setBackgroundHighlighted(boolean highlighted) {
		backgroundHighlighted = highlighted;
		for (BackgroundListener l : backgroundListeners)
			l.updateBackground(this, highlighted);
	}

	/**
	 * Highlights the model (or not) in the charts that show it.
	 */
	public void setHighlighted(boolean highlighted) {
		for (HighlightListener<CurveModel> l : highlightListeners)
			l.highlightModel(this, highlighted);
	}

	public void addBackgroundListener(BackgroundListener listener) {
		backgroundListeners.add(listener);
	}

	public void removeBackgroundListener(BackgroundListener listener) {
		backgroundListeners.remove(listener);
	}

	@SuppressWarnings("unchecked")
	public void addHighlightListener(@SuppressWarnings("rawtypes") HighlightListener listener) {
		highlightListeners.add(listener);
	}

	public void removeHighlightListener(@SuppressWarnings("rawtypes") HighlightListener listener) {
		highlightListeners.remove(listener);
	}

	public SelectionModel getSelectionModel() {
		return selectionModel;
	}

	public boolean isSelected() {
		return selectionModel.isSelected();
	}

	public ModelDescriptor getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(ModelDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * Sets whether the model is loading its data, and tells the loading listeners.
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
		for (ModelChangeListener<CurveModel> l : loadingListeners)
			l.setLoadingItem(this, loading);
	}

	@SuppressWarnings("unchecked")
	public void addLoadingListener(@SuppressWarnings("rawtypes") ModelChangeListener listener) {
		loadingListeners.add(listener);
	}

	public void removeLoadingListener(@SuppressWarnings("rawtypes") ModelChangeListener listener) {
		loadingListeners.remove(listener);
	}

	@Override
	public void addListener(ControlStateListener listener) {
		controlListeners.addListener(listener);
	}

	@Override
	public void removeListener(ControlStateListener listener) {
		controlListeners.removeListener(listener);
	}

	@Override
	public boolean hasListeners() {
		return controlListeners.hasListeners();
	}

	@Override
	public void setNotifying(boolean notify) {
		controlListeners.setNotifying(notify);
		for (ModelChangeListener<CurveModel> l : changeListeners)
			l.onDatasetChanged(this, notify);
	}

	public void addControlStateListener(ControlStateListener listener) {
		addListener(listener);
	}

	public void removeControlStateListener(ControlStateListener listener) {
		removeListener(listener);
	}

	@SuppressWarnings("unchecked")
	public void addModelChangeListener(@SuppressWarnings("rawtypes") ModelChangeListener listener) {
		changeListeners.add(listener);
	}

	public void removeModelChangeListener(@SuppressWarnings("rawtypes") ModelChangeListener listener) {
		changeListeners.remove(listener);
	}

	/**
	 * @return whether the model holds edits not yet applied or ignored
	 */
	public boolean isChanged() {
		return controlListeners.isNotifying();
	}

	public synchronized boolean isEditing() {
		return editStart != null;
	}

	/**
	 * Starts editing the curve by hand: the curve as it is now is kept until the edit ends.
	 */
	public synchronized void startEdit() {
		if (editStart == null)
			editStart = copyCurve();
	}

	/**
	 * Keeps the edits: the curve becomes a manual one.
	 */
	public void applyEdits() {
		synchronized (this) {
			if (editStart != null)
				editStart = copyCurve();
		}
		setManual(true);
		setNotifying(false);
	}

	/**
	 * Drops the edits: the curve is back as it was when the edit began (or was last applied).
	 */
	public void ignoreEdits() {
		synchronized (this) {
			if (editStart != null)
				setCurvePoints(editStart);
		}
		setNotifying(false);
	}

	/**
	 * Ends the edit; edits not applied are dropped.
	 */
	public void endEdit() {
		ignoreEdits();
		synchronized (this) {
			editStart = null;
		}
	}

	/**
	 * Fits the curve through the quotes: at each quoted strike, the mean of the put and call
	 * quotes there. While editing, the fit is an edit.
	 */
	public void refit() {
		TreeMap<Double, double[]> sums = new TreeMap<Double, double[]>();
		synchronized (this) {
			for (TreeMap<Double, CurvePoint> side : quotes.values()) {
				for (CurvePoint p : side.values()) {
					if (Double.isNaN(p.getValue()))
						continue;
					double[] sum = sums.computeIfAbsent(p.getStrike(), k -> new double[2]);
					sum[0] += p.getValue();
					sum[1]++;
				}
			}
		}
		List<double[]> fit = new ArrayList<double[]>();
		for (Map.Entry<Double, double[]> e : sums.entrySet())
			fit.add(new double[] { e.getKey(), e.getValue()[0] / e.getValue()[1] });
		setCurvePoints(fit);
		if (isEditing())
			setNotifying(true);
	}

	public synchronized boolean hasQuotes() {
		for (TreeMap<Double, CurvePoint> side : quotes.values()) {
			if (!side.isEmpty())
				return true;
		}
		return false;
	}

	/**
	 * @return a copy of the points of the curve (series 0)
	 */
	public synchronized List<double[]> copyCurve() {
		List<double[]> copy = new ArrayList<double[]>();
		if (!series.isEmpty()) {
			for (double[] p : series.get(0).points)
				copy.add(p.clone());
		}
		return copy;
	}

	/**
	 * Replaces the points of the curve (series 0), which is added when the model has none.
	 */
	public void setCurvePoints(List<double[]> points) {
		synchronized (this) {
			if (series.isEmpty())
				series.add(new Series("curve", Side.NONE));
			Series curve = series.get(0);
			curve.points.clear();
			curve.errors.clear();
			for (double[] p : points) {
				curve.points.add(p.clone());
				curve.errors.add(null);
			}
		}
		fireDatasetChanged();
	}

	@Override
	public int getSeriesCount() {
		return series.size();
	}

	/**
	 * A series of the layout that holds no points yet is named by its index.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Comparable getSeriesKey(int seriesIndex) {
		return seriesIndex < series.size() ? series.get(seriesIndex).key : "series" + seriesIndex;
	}

	@Override
	public int getItemCount(int seriesIndex) {
		return seriesIndex < series.size() ? series.get(seriesIndex).points.size() : 0;
	}

	@Override
	public Number getX(int seriesIndex, int item) {
		return series.get(seriesIndex).points.get(item)[0];
	}

	@Override
	public Number getY(int seriesIndex, int item) {
		return series.get(seriesIndex).points.get(item)[1];
	}
}
