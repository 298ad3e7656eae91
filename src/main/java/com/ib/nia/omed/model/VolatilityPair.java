package com.ib.nia.omed.model;

import com.ib.nia.omed.model.PlotModeModel.AxisMode;
import com.ib.nia.omed.model.PlotModeModel.CrossHairMode;
import com.ib.nia.omed.model.PlotModeModel.LegendMode;
import com.ib.nia.omed.model.PlotModeModel.PlotMode;
import com.ib.nia.omed.model.PlotModeModel.StackMode;
import com.ib.nia.omed.model.PlotModeModel.StrikeMode;
import com.ib.nia.omed.model.control.ChartListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The display settings of a volatility curve chart, under a name; its listeners hear of the
 * changes of its points and modes.
 */
public class VolatilityPair {

	private final List<ChartListener> listeners = new CopyOnWriteArrayList<ChartListener>();
	private volatile String name;
	private volatile boolean errorBarsEnabled;
	private volatile boolean overlay;
	private volatile boolean headerVisible = true;
	private volatile AxisMode axisMode = AxisMode.NORMAL;
	private volatile StackMode stackMode = StackMode.SEPARATE;
	private volatile PlotMode displayMode = PlotMode.ABSOLUTE;
	private volatile CrossHairMode crossHairMode = CrossHairMode.NONE;
	private volatile LegendMode legendMode = LegendMode.COMPACT;
	private volatile StrikeMode strikeMode = StrikeMode.STRIKE;
	private volatile boolean combined;
	private volatile boolean showAllModels;
	private volatile boolean legendsVisible = true;

	/**
	 * @return whether curve points are drawn with their error bars
	 */
	public boolean isErrorBarsEnabled() {
		return errorBarsEnabled;
	}

	public void setErrorBarsEnabled(boolean enabled) {
		this.errorBarsEnabled = enabled;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return whether the expiry panels lie on top of each other rather than one below the other
	 */
	public boolean isOverlay() {
		return overlay;
	}

	public void setOverlay(boolean overlay) {
		this.overlay = overlay;
	}

	/**
	 * @return whether every expiry is drawn in one shared panel: while the expiries are merged
	 */
	public boolean isSharedPanel() {
		return stackMode == StackMode.MERGED;
	}

	/**
	 * @return whether the views show the header of their contract
	 */
	public boolean isHeaderVisible() {
		return headerVisible;
	}

	public void setHeaderVisible(boolean headerVisible) {
		this.headerVisible = headerVisible;
	}

	public void addListener(ChartListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(ChartListener listener) {
		listeners.remove(listener);
	}

	public AxisMode getAxisMode() {
		return axisMode;
	}

	public void setAxisMode(AxisMode mode) {
		AxisMode old = axisMode;
		axisMode = mode;
		if (old != mode) {
			for (ChartListener l : listeners)
				l.axisModeChanged(this, old, mode);
		}
	}

	public StackMode getStackMode() {
		return stackMode;
	}

	public void setStackMode(StackMode mode) {
		StackMode old = stackMode;
		stackMode = mode;
		if (old != mode) {
			for (ChartListener l : listeners)
				l.stackModeChanged(this, old, mode);
		}
	}

	/**
	 * @return how the curves are plotted: as they are or relative to the at-the-money volatility
	 */
	public PlotMode getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(PlotMode displayMode) {
		this.displayMode = displayMode;
	}

	/**
	 * @return how much the legend above the chart shows
	 */
	public LegendMode getPlotMode() {
		return legendMode;
	}

	public void setPlotMode(LegendMode legendMode) {
		this.legendMode = legendMode;
	}

	public StrikeMode getStrikeMode() {
		return strikeMode;
	}

	public void setStrikeMode(StrikeMode strikeMode) {
		this.strikeMode = strikeMode;
	}

	/**
	 * @return whether each model gets a plot of its own, the plots sharing the volatility axis
	 */
	public boolean isCombined() {
		return combined;
	}

	public void setCombined(boolean combined) {
		this.combined = combined;
	}

	/**
	 * @return whether the chart's edit menu works on every model rather than the one under the
	 *         mouse
	 */
	public boolean isShowAllModels() {
		return showAllModels;
	}

	public void setShowAllModels(boolean showAllModels) {
		this.showAllModels = showAllModels;
	}

	public boolean isCrosshairVisible() {
		return crossHairMode != CrossHairMode.NONE;
	}

	public void setLegendsVisible(boolean legendsVisible) {
		this.legendsVisible = legendsVisible;
	}

	/**
	 * @return what the header above the chart shows
	 */
	public HeaderSettings getHeaderSettings() {
		return new HeaderSettings(headerVisible, legendsVisible);
	}

	public CrossHairMode getCrossHairMode() {
		return crossHairMode;
	}

	public void setCrossHairMode(CrossHairMode crossHairMode) {
		this.crossHairMode = crossHairMode;
	}

	/**
	 * Tells the listeners of a point added to the chart's curve.
	 */
	public void firePointAdded(boolean calibrated, int index) {
		for (ChartListener l : listeners)
			l.pointAdded(this, calibrated, index);
	}

	public void firePointChanged(boolean calibrated) {
		for (ChartListener l : listeners)
			l.pointChanged(this, calibrated);
	}

	public void firePointRemoved(boolean calibrated) {
		for (ChartListener l : listeners)
			l.pointRemoved(this, calibrated);
	}

	/**
	 * Takes the settings of the other model; the given listener alone hears of the modes that
	 * change.
	 */
	public void syncFrom(VolatilityPair other, ChartListener listener) {
		AxisMode oldAxis = axisMode;
		StackMode oldStack = stackMode;
		errorBarsEnabled = other.errorBarsEnabled;
		overlay = other.overlay;
		headerVisible = other.headerVisible;
		axisMode = other.axisMode;
		stackMode = other.stackMode;
		displayMode = other.displayMode;
		crossHairMode = other.crossHairMode;
		legendMode = other.legendMode;
		strikeMode = other.strikeMode;
		combined = other.combined;
		showAllModels = other.showAllModels;
		legendsVisible = other.legendsVisible;
		if (oldAxis != axisMode)
			listener.axisModeChanged(this, oldAxis, axisMode);
		if (oldStack != stackMode)
			listener.stackModeChanged(this, oldStack, stackMode);
	}
}
