/*
 * Presents the delegate's data with separate x and y transforms applied on the fly. Every point,
 * interval and bounds getter takes the inherited value and passes it through the x or y scaler.
 * Both scalers start as identity, so a fresh instance reports the delegate's values unchanged.
 * Replacing a scaler fires a change so charts redraw with the new mapping.
 */
package com.ib.chart.data;

import com.ib.jolt.math.Doubles;
import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.Function;
import com.ib.jolt.util.Functions;

import org.jfree.data.Range;

/**
 * Dataset which can scale it's x,y values.
 */
@DontObfuscate
public class ScaledXYDataset extends DelegatingXYDataset {

    /**
     * The scaler is read on every getter call rather than applied once, so a new scaler affects
     * all values immediately. It must not be null, since each getter calls apply on it.
     */
    private Function<? super Number, ? extends Number> xScaler = Functions.identity();
    private Function<? super Number, ? extends Number> yScaler = Functions.identity();

    
    public ScaledXYDataset(XYDatasetSource delegate) {
        
        super(delegate);
    }
    
    @Override
    public Number getX(int series, int item) {
        
        return xScaler.apply(super.getX(series, item));
    }

    @Override
    public double getXValue(int series, int item) {
        
        return scale(super.getXValue(series, item), xScaler);
    }

    @Override
    public Number getStartX(int series, int item) {
        
        return xScaler.apply(super.getStartX(series, item));
    }
    
    @Override
    public double getStartXValue(int series, int item) {
        
        return scale(super.getStartXValue(series, item), xScaler);
    }
    
    @Override
    public Number getEndX(int series, int item) {
        
        return xScaler.apply(super.getEndX(series, item));
    }
    
    @Override
    public double getEndXValue(int series, int item) {
        
        return scale(super.getEndXValue(series, item), xScaler);
    }
    
    @Override
    public Number getY(int series, int item) {
        
        return yScaler.apply(super.getY(series, item));
    }

    @Override
    public double getYValue(int series, int item) {
        
        return scale(super.getYValue(series, item), yScaler);
    }

    @Override
    public Number getStartY(int series, int item) {
        
        return yScaler.apply(super.getStartY(series, item));
    }

    @Override
    public double getStartYValue(int series, int item) {
        
        return scale(super.getStartYValue(series, item), yScaler);
    }

    @Override
    public Number getEndY(int series, int item) {
        
        return yScaler.apply(super.getEndY(series, item));
    }

    @Override
    public double getEndYValue(int series, int item) {
        
        return scale(super.getEndYValue(series, item), yScaler);
    }

    @Override
    public double getDomainLowerBound(boolean includeInterval) {
        
        // Taking the min and max of both scaled ends keeps lower below upper for a decreasing
        // scaler. With bounds 2..5 and x -> -x, the scaled ends are -2 and -5, so lower is -5 and
        // upper is -2.
        return Math.min(scale(super.getDomainLowerBound(includeInterval), xScaler),
                scale(super.getDomainUpperBound(includeInterval), xScaler));
    }

    @Override
    public double getDomainUpperBound(boolean includeInterval) {
        
        return Math.max(scale(super.getDomainLowerBound(includeInterval), xScaler),
                scale(super.getDomainUpperBound(includeInterval), xScaler));
    }

    @Override
    public Range getDomainBounds(boolean includeInterval) {
        
        // Only the two endpoints are scaled, and Ranges.create swaps them if the scaler reversed
        // their order. The result therefore matches the scaled data when the scaler is monotonic.
        return scale(super.getDomainBounds(includeInterval), xScaler);
    }

    @Override
    public double getRangeLowerBound(boolean includeInterval) {
        
        return Math.min(scale(super.getRangeLowerBound(includeInterval), yScaler),
                scale(super.getRangeUpperBound(includeInterval), yScaler));
    }

    @Override
    public double getRangeUpperBound(boolean includeInterval) {
        
        return Math.max(scale(super.getRangeLowerBound(includeInterval), yScaler),
                scale(super.getRangeUpperBound(includeInterval), yScaler));
    }

    @Override
    public Range getRangeBounds(boolean includeInterval) {
        
        return scale(super.getRangeBounds(includeInterval), yScaler);
    }

    @Override
    public Range getScrollableDomainBounds() {
        
        return scale(super.getScrollableDomainBounds(), xScaler);
    }

    @Override
    public Range getScrollableRangeBounds() {
        
        return scale(super.getScrollableRangeBounds(), yScaler);
    }
    
    /**
     * Set the X value scaler.
     *
     * @param xScaler New x scaler.
     */
    public void setXScaler(Function<? super Number, ? extends Number> xScaler) {

        this.xScaler = xScaler;
        // Goes through DelegatingXYDataset.fireDatasetChanged, which asks the delegate to fire and
        // relies on the relayed event to notify this dataset's listeners.
        fireDatasetChanged();
    }

    /**
     * Set the Y value scaler.
     *
     * @param yScaler New y scaler.
     */
    public void setYScaler(Function<? super Number, ? extends Number> yScaler) {

        this.yScaler = yScaler;
        fireDatasetChanged();
    }

    private static double scale(double value, Function<? super Number, ? extends Number> scaler) {

        // The scaler works on Number, so the double is boxed for apply and the result is converted
        // back to a primitive through the Doubles helpers.
        return Doubles.notNull(Doubles.asDouble(scaler.apply(value)));
    }

    private static Range scale(Range r, Function<? super Number, ? extends Number> scaler) {

        // A null range, such as the one found for an empty delegate, stays null instead of being
        // scaled.
        return r != null
                ? Ranges.create(
                        scale(r.getLowerBound(), scaler),
                        scale(r.getUpperBound(), scaler))
                : null;
    }

}
