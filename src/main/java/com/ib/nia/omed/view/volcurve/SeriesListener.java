/*
 * Forwards point additions, changes and removals from the plot control to the ExpiryPanel's
 * onAdded, onChanged and onRemoved hooks.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.control.PlotControlAdapter;

class SeriesListener extends PlotControlAdapter {
	
	final ExpiryPanel series;
	
	SeriesListener(ExpiryPanel series){
		this.series = series;
	}

	@Override
	public void pointAdded(VolatilityPair point, boolean calibrated, int index) {

		series.onAdded();
	}

	@Override
	public void pointChanged(VolatilityPair point, boolean calibrated) {

		// With edit mode enabled, change events are dropped while the panel has no series.
		if (EditMode.isEnabled() && series.getSeries() == null)
			return;
		series.onChanged();
	}


	@Override
	public void pointRemoved(VolatilityPair point, boolean calibrated) {

		series.onRemoved();
	}
}
