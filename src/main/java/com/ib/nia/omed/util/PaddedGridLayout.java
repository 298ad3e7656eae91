package com.ib.nia.omed.util;

import java.awt.GridLayout;

/**
 * A grid of equal cells with the same padding between rows and between columns.
 */
public class PaddedGridLayout extends GridLayout {

	public PaddedGridLayout(int rows, int cols, int padding) {
		super(rows, cols, padding, padding);
	}
}
