package com.ib.nia.omed.model;

import com.ib.nia.omed.model.control.ChartListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What a chart shows: its curve models and its settings. Its chart listeners hear of the changes
 * of the settings.
 */
public class ChartModel {

	private final List<CurveModel> curves = new CopyOnWriteArrayList<CurveModel>();
	private final VolatilityPair settings;

	public ChartModel(VolatilityPair settings) {
		this.settings = settings;
	}

	public VolatilityPair getSettings() {
		return settings;
	}

	public List<CurveModel> getCurves() {
		return new ArrayList<CurveModel>(curves);
	}

	public void addCurve(CurveModel curve) {
		if (!curves.contains(curve))
			curves.add(curve);
	}

	public void removeCurve(CurveModel curve) {
		curves.remove(curve);
	}

	public void addChartListener(ChartListener listener) {
		settings.addListener(listener);
	}

	public void removeChartListener(ChartListener listener) {
		settings.removeListener(listener);
	}

	/**
	 * Takes the curves and settings of the other model; the listener hears of the modes that
	 * change.
	 */
	public void replace(ChartModel other, ChartListener listener) {
		curves.clear();
		curves.addAll(other.curves);
		settings.syncFrom(other.settings, listener);
	}
}
