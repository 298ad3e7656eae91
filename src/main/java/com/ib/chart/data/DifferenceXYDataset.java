package com.ib.chart.data;

import com.ib.jolt.util.DontObfuscate;

import java.util.ArrayList;
import java.util.List;

/**
 * An XY dataset which filters out a specific series and reports the other series
 * as differences from it.
 *
 */
@DontObfuscate
public class DifferenceXYDataset<S, D extends ReadOnlyXYDataset<S>> extends KeyedXYDataset<S, D> {

    private final S excludedSeries;

    /**
     * Create a new instance, supplying the source dataset and the key of the
     * series the other series are compared to.
     * @param delegate Delegate dataset.
     * @param excludedSeries Excluded SeriesKey
     */
    public DifferenceXYDataset(D delegate, S excludedSeries) {

        super(delegate);

        this.excludedSeries = excludedSeries;
    }

    @Override
    public int getSeriesCount() {
        
        // This reports one series fewer than the delegate. The clamp makes an empty delegate
        // report 0 rather than -1.
        return Math.max(super.getSeriesCount() - 1, 0);
    }

    @Override
    public List<S> getSeriesNames() {

        final List<S> keys = new ArrayList(super.getSeriesNames());
        // Only the first occurrence of excludedSeries is removed.
        keys.remove(excludedSeries);

        return keys;
    }

    @Override
    public Number getY(S seriesKey, int itemIndex) {
        
    	// Items are paired by index only. For example, an excluded value of 10 and a series value
    	// of 4 give 6, and a null on either side gives null.
    	final Number rangeValue = super.getY(excludedSeries, itemIndex);
    	final Number nominalValue = super.getY(seriesKey, itemIndex);
    	
    	if(rangeValue == null || nominalValue == null) {
    		return null;
    	}
    	// Just subtract the nominal value from range of interest
        return rangeValue.doubleValue() - nominalValue.doubleValue();
    }
}
