package com.ib.chart.data;

import com.ib.jolt.util.DontObfuscate;

import java.util.List;

/**
 * A keyed XY dataset that reads its series from a delegate and fires a change event whenever the
 * delegate does. Subclasses change the series it reports.
 *
 * @param <S> the series key type
 * @param <D> the delegate type
 */
@DontObfuscate
public class KeyedXYDataset<S, D extends ReadOnlyXYDataset<S>> extends ReadOnlyXYDataset<S> {

    private final D delegate;

    public KeyedXYDataset(D delegate) {
        this.delegate = delegate;
        delegate.addChangeListener(event -> fireDatasetChanged());
    }

    public D getDelegate() {
        return delegate;
    }

    @Override
    public List<S> getSeriesNames() {
        return delegate.getSeriesNames();
    }

    @Override
    public int getSeriesCount() {
        return delegate.getSeriesCount();
    }

    @Override
    public int getItemCount(S seriesKey) {
        return delegate.getItemCount(seriesKey);
    }

    @Override
    public Number getX(S seriesKey, int itemIndex) {
        return delegate.getX(seriesKey, itemIndex);
    }

    @Override
    public Number getY(S seriesKey, int itemIndex) {
        return delegate.getY(seriesKey, itemIndex);
    }
}
