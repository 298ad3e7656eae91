package com.ib.nia.omed.model.control;

/**
 * A dataset whose plot background can be highlighted.
 */
public interface HighlightableDataset {

	boolean isBackgroundHighlighted();
}
