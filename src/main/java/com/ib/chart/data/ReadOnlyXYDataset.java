package com.ib.chart.data;

import com.ib.jolt.util.DontObfuscate;

import java.util.List;

import org.jfree.data.xy.AbstractXYDataset;

/**
 * An XY dataset whose series are looked up by key. Subclasses supply the keys and the values per
 * key; the index based JFreeChart methods are answered from them.
 *
 * @param <S> the series key type
 */
@DontObfuscate
public abstract class ReadOnlyXYDataset<S> extends AbstractXYDataset {

    /** @return the series keys, in series index order. */
    public abstract List<S> getSeriesNames();

    public abstract int getItemCount(S seriesKey);

    public abstract Number getX(S seriesKey, int itemIndex);

    public abstract Number getY(S seriesKey, int itemIndex);

    @Override
    public int getSeriesCount() {
        return getSeriesNames().size();
    }

    @Override
    public Comparable getSeriesKey(int series) {
        return (Comparable) getSeriesNames().get(series);
    }

    @Override
    public int getItemCount(int series) {
        return getItemCount(getSeriesNames().get(series));
    }

    @Override
    public Number getX(int series, int item) {
        return getX(getSeriesNames().get(series), item);
    }

    @Override
    public Number getY(int series, int item) {
        return getY(getSeriesNames().get(series), item);
    }
}
