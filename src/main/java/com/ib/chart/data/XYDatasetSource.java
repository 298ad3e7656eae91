package com.ib.chart.data;

import org.jfree.data.xy.XYDataset;

/**
 * An XY dataset that other datasets can wrap, and whose change event can be fired from outside.
 */
public interface XYDatasetSource extends XYDataset {

	/** Tells the dataset's listeners that its data changed. */
	void fireDatasetChanged();
}
