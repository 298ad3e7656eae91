/*
 * Wraps an XYDatasetSource so a chart reads its series, items, bounds and interval values through
 * this object. Every data call is forwarded to the delegate when it is made, and nothing is
 * copied. The constructor registers a listener on the delegate that re-fires each delegate change
 * to this dataset's own listeners; destroy removes it, after which the wrapper no longer relays
 * changes. Interval accessors use the delegate's own intervals when it is an IntervalXYDataset,
 * and otherwise collapse each interval to the single x or y value. Subclasses override the
 * accessors to transform values.
 */
package com.ib.chart.data;

import com.ib.jolt.util.Destroyable;
import com.ib.jolt.util.DontObfuscate;

import org.jfree.data.DomainInfo;
import org.jfree.data.DomainOrder;
import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.jfree.data.general.DatasetChangeListener;
import org.jfree.data.general.DatasetGroup;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.xy.AbstractIntervalXYDataset;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;

/**
 * A dataset that refreshes/fires change events whenever a delegate dataset fires a change event.
 * This class is meant to be subclassed for adding additional functionality.
 *
 */
@DontObfuscate
public class DelegatingXYDataset extends AbstractIntervalXYDataset 
		implements XYDatasetSource, Destroyable, DomainInfo, RangeInfo, ScrollableDomainInfo, ScrollableRangeInfo {

    /**
     * The source dataset.
     */
    private final XYDatasetSource delegate;
    
    private final IntervalXYDataset intervalDelegate;
    
    /**
     * Listener to delegate change events.
     */
    private final DatasetChangeListener changeListener = (event) -> {
        
        // Notify this dataset's own listeners; not forwarded back to the delegate.
        super.fireDatasetChanged();
    };

    
    /**
     * Create a new instance, supplying the delegate.
     * @param delegate The source dataset.
     */
    public DelegatingXYDataset(XYDatasetSource delegate) {

    	this.delegate = delegate;
    	// Resolved once here. If the delegate is not an IntervalXYDataset this stays null, and
    	// every start/end getter below falls back to the plain x or y value, giving a zero-width
    	// interval.
    	this.intervalDelegate = delegate instanceof IntervalXYDataset ? (IntervalXYDataset)delegate : null;
    	// Registering in the constructor lets the delegate hold a reference to this wrapper until
    	// destroy removes the listener.
    	this.delegate.addChangeListener(changeListener);
    }
    
    public XYDataset getDelegate() {

    	return delegate;
    }

    @Override
    public void destroy() {
        
        // Must pass the same listener instance that was registered. Afterwards delegate changes no
        // longer reach this dataset's listeners, while data reads still forward.
        delegate.removeChangeListener(changeListener);
    }

    /**
     * Manually fire a chart change event.
     */
    @Override
    public void fireDatasetChanged() {

        // Does not notify this dataset's listeners directly. It asks the delegate to fire, and the
        // notification returns through changeListener when the delegate notifies its listeners.
        // Subclass callers such as the scaler setters therefore reach both the delegate's
        // listeners and this dataset's.
        delegate.fireDatasetChanged();
    }

    @Override
    public int getSeriesCount() {

        return delegate.getSeriesCount();
    }

    @Override
    public int getItemCount(int series) {
        
        return delegate.getItemCount(series);
    }

    @Override
    public Comparable getSeriesKey(int series) {
        
        return delegate.getSeriesKey(series);
    }

    @Override
    public int indexOf(Comparable series) {
        
        return delegate.indexOf(series);
    }
    
    @Override
    public Number getX(int series, int item) {

        return delegate.getX(series, item);
    }

    @Override
    public double getXValue(int series, int item) {

        return delegate.getXValue(series, item);
    }

    @Override
    public Number getY(int series, int item) {

        return delegate.getY(series, item);
    }
    
    @Override
    public double getYValue(int series, int item) {

        return delegate.getYValue(series, item);
    }

    @Override
    public DatasetGroup getGroup() {
        
        return delegate.getGroup();
    }

    @Override
    public void setGroup(DatasetGroup group) {
        
        // The group is stored on the delegate, so the wrapper and the delegate always report the
        // same group.
        delegate.setGroup(group);
    }

    @Override
    public DomainOrder getDomainOrder() {

        return delegate.getDomainOrder();
    }

    /**
     * Returns {@code true} if this object is the same as object specified in
     * parameter.
     *
     * @param o the object to compare to (<code>null</code> permitted).
     *
     * @return A boolean.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity equality means two wrappers over the same delegate are never equal, which
        // matches the identity-based hash code below.
        return (o == this);
    }

    /**
     * Returns a hash code for this instance.
     *
     * @return A hash code.
     */
    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public double getDomainLowerBound(boolean includeInterval) {
        // Bounds are recomputed from the delegate on every call, with nothing cached. When
        // DatasetUtilities finds no bounds, for example for an empty dataset, it returns null,
        // which is reported here as NaN.
        Range bounds = DatasetUtilities.findDomainBounds(delegate, includeInterval);
        return bounds != null ? bounds.getLowerBound() : Double.NaN;
    }

    @Override
    public double getDomainUpperBound(boolean includeInterval) {
        Range bounds = DatasetUtilities.findDomainBounds(delegate, includeInterval);
        return bounds != null ? bounds.getUpperBound() : Double.NaN;
    }

    @Override
    public Range getDomainBounds(boolean includeInterval) {
        // Returns null in the same case where the lower and upper getters return NaN.
        return DatasetUtilities.findDomainBounds(delegate, includeInterval);
    }

    @Override
    public double getRangeLowerBound(boolean includeInterval) {
        Range bounds = DatasetUtilities.findRangeBounds(delegate, includeInterval);
        return bounds != null ? bounds.getLowerBound() : Double.NaN;
    }

    @Override
    public double getRangeUpperBound(boolean includeInterval) {
        Range bounds = DatasetUtilities.findRangeBounds(delegate, includeInterval);
        return bounds != null ? bounds.getUpperBound() : Double.NaN;
    }

    @Override
    public Range getRangeBounds(boolean includeInterval) {
        return DatasetUtilities.findRangeBounds(delegate, includeInterval);
    }

    @Override
    public Range getScrollableDomainBounds() {
        
        // Scrollable bounds come from the Datasets helper applied to the delegate on each call.
        return Datasets.getScrollableDomainBounds(delegate);
    }

    @Override
    public Range getScrollableRangeBounds() {
        
        return Datasets.getScrollableRangeBounds(delegate);
    }
    
    @Override
    public Number getStartX(int series, int item) {
    	
    	// Without interval data, start and end both come from getX. For example, an item at x=10
    	// yields start 10 and end 10.
    	return intervalDelegate != null ? intervalDelegate.getStartX(series, item) : delegate.getX(series, item);
    }
    
    @Override
    public double getStartXValue(int series, int item) {
    	
    	return intervalDelegate != null ? intervalDelegate.getStartXValue(series, item) : delegate.getXValue(series, item);
    }
    
    @Override
    public Number getEndX(int series, int item) {
    	
    	return intervalDelegate != null ? intervalDelegate.getEndX(series, item) : delegate.getX(series, item);
    }
    
    @Override
    public double getEndXValue(int series, int item) {
    	
    	return intervalDelegate != null ? intervalDelegate.getEndXValue(series, item) : delegate.getXValue(series, item);
    }
    
    @Override
    public Number getStartY(int series, int item) {
    	
    	return intervalDelegate != null ? intervalDelegate.getStartY(series, item) : delegate.getY(series, item);
    }
    
    @Override
    public double getStartYValue(int series, int item) {
    	
    	return intervalDelegate != null ? intervalDelegate.getStartYValue(series, item) : delegate.getYValue(series, item);
    }
    
    @Override
    public Number getEndY(int series, int item) {
    	
    	return intervalDelegate != null ? intervalDelegate.getEndY(series, item) : delegate.getY(series, item);
    }
    
    @Override
    public double getEndYValue(int series, int item) {
    	
    	return intervalDelegate != null ? intervalDelegate.getEndYValue(series, item) : delegate.getYValue(series, item);
    }
}
