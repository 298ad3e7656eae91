package com.ib.nia.omed.model;

import org.jfree.data.xy.AbstractIntervalXYDataset;

/**
 * A chart dataset that reads its values from a model, and is told to refresh when the model
 * changes.
 */
public abstract class XYDatasetSource extends AbstractIntervalXYDataset {

	/**
	 * Tells the charts showing the dataset that its values changed.
	 */
	public void refresh() {
		fireDatasetChanged();
	}
}
