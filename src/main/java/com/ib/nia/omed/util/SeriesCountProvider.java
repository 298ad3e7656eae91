package com.ib.nia.omed.util;

/**
 * A view that tells how many series (curve models) it shows.
 */
public interface SeriesCountProvider {

	int getSeriesCount();
}
