package com.ib.nia.omed.model.control;

/**
 * Hears that the background of a dataset's plot is to be highlighted or not.
 */
public interface BackgroundListener {

	void updateBackground(HighlightableDataset dataset, boolean isHighlighted);
}
