package com.ib.nia.omed.model;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.event.ChangeListener;

/**
 * The scroll range over the entries of an expiry series table model: its value is the offset of
 * the first entry shown, its maximum the number of entries of the active series.
 */
class SeriesRangeModel extends DefaultBoundedRangeModel {

	private static final long serialVersionUID = 1L;

	private final ExpirySeriesTableModel<?, ?> model;

	/**
	 * @param model    the table model
	 * @param listener told of every change of the range; may be null
	 */
	SeriesRangeModel(ExpirySeriesTableModel<?, ?> model, ChangeListener listener) {
		this.model = model;
		if (listener != null) {
			addChangeListener(listener);
		}
	}

	/**
	 * Fits the range to the entries the model's active series holds now, keeping the offset where
	 * it still lies in it.
	 */
	public void refresh() {
		int count = model.getSeries().size();
		int extent = Math.min(getExtent(), count);
		int value = Math.max(0, Math.min(getValue(), count - extent));
		setRangeProperties(value, extent, 0, count, getValueIsAdjusting());
	}
}
