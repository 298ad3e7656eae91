package veldaren.wintab;

import java.util.List;

/**
 * A data set drawn as series: how many series it has and their names, in series order.
 */
public abstract class SeriesDataset {

	public abstract int getSeriesCount();

	public abstract List<?> getSeriesNames();
}
