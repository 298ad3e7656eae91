/*
 * Range model for a chart's time axis that keeps a stack of zoomed ranges over a data domain.
 * getRange shows the newest saved range or, when none is saved, the full range, which is the
 * domain bounds or, in strict mode with an expand bound set, the domain minimum to the expanded
 * maximum. zoomIn pushes, zoomOut pops, and reset clears both the stack and the expand bound.
 * setRange clamps a requested range to the full range and, in strict mode, replaces the newest
 * entry and stores it in the chart settings, so setChart must be called before that can happen.
 */
package cybezo.data;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.axis.AxisRangeModel;

import java.util.logging.Level;

import belvalio.chart.SavedRange;
import belvalio.chart.SavedRangeStack;

import jutils.ChartLog;
import jutils.ChartLogWriter.DebugArea;

import org.jfree.data.DomainInfo;
import org.jfree.data.Range;
import org.jfree.data.time.DateRange;

public class ZoomRangeAxis implements AxisRangeModel {

    private ChartModel chart;
    private final DomainInfo domain;
    private final SavedRangeStack history = new SavedRangeStack();
    /**
     * Zero means no expansion; getMaximum takes the larger of this and the domain upper bound, so
     * values below the domain maximum have no effect.
     */
    private long expandBound;

    public void setChart(ChartModel chart) {
        this.chart = chart;
    }

    public ZoomRangeAxis(DomainInfo domain) {
        this.domain = domain;
    }

    @Override
    public Range getRange(boolean heightTriangle) {
        SavedRange zero = history.peekFirst();
        return zero != null
                ? new DateRange(zero.getLower(),
                        zero.getUpper())
                : currentRange();
    }

    public double getUpperBound2(boolean heightTriangle) {
        return getRange(heightTriangle).getUpperBound();
    }

    public double getLowerBound2(boolean heightTriangle) {
        return getRange(heightTriangle).getLowerBound();
    }

    @Override
    public void setRange(Range range) {
        boolean strict = ExecutionFlag.isStrict();
        if (strict && history.isEmpty()) {
            return;
        }

        Range target = currentRange();

        long lower = Math.round(target.getLowerBound());
        long upper = Math.round(target.getUpperBound());

        if (strict) {
            if (range != null) {
                lower = Math.max(Math.round(range.getLowerBound()), lower);
                upper = Math.min(Math.round(range.getUpperBound()), upper);
            }
        } else {
            upper = Math.min(Math.round(range.getUpperBound()), upper);
        }

        Range corrected = lower < upper ? new DateRange(lower, upper) : range;

        if (strict) {
            if (!corrected.equals(range)) {
                ChartLog.log(DebugArea.ZOOM, Level.FINEST, ZoomRangeAxis.this, "Constrained target range", range, corrected);
            }
            applyRange(corrected);
        }
        ChartLog.log(DebugArea.ZOOM, Level.FINEST, ZoomRangeAxis.this, "Shift");
    }

    @Override
    public long getMinimum() {
        // The true argument asks the JFreeChart domain to include item intervals in its bounds.
        return Math.round(domain.getDomainLowerBound(true));
    }

    @Override
    public long getMaximum() {
        return Math.max(expandBound, Math.round(domain.getDomainUpperBound(true)));
    }

    @Override
    public boolean isAdjustable() {
        return true;
    }

    /**
     * Equal bounds are ignored, and reversed bounds are ordered, so zoomIn(300, 100) saves 100 to
     * 300.
     */
    public void zoomIn(long lower, long upper) {
        if (lower != upper) {

            SavedRange range = new SavedRange(Math.min(lower, upper), Math.max(lower, upper));

            history.push(range);
            ChartLog.log(DebugArea.ZOOM, Level.FINER, ZoomRangeAxis.this, "In");
        }
    }

    public void zoomOut() {
        // Polling an empty history returns null, so zooming out when not zoomed in does nothing.
        if (history.pollFirst() != null) {
            ChartLog.log(DebugArea.ZOOM, Level.FINER, ZoomRangeAxis.this, "Out");
        }
    }

    public boolean isAtOriginal() {
        // Strict mode with an empty history gives false and with saved ranges true; when not
        // strict it is true exactly when the history is empty.
        return ExecutionFlag.isStrict() ^ history.isEmpty();
    }

    /**
     * This is true whenever at least one range is stored, with or without strict set.
     */
    public boolean isZoomedIn() {
        boolean strict = ExecutionFlag.isStrict();
        int size = history.size();
        if (strict) {
            size = size > 0 ? 1 : 0;
        }
        return size != 0;
    }

    public void setExpand(long expand) {
        ChartLog.log(DebugArea.ZOOM, Level.FINER, ZoomRangeAxis.this, "Expand", expand);
        this.expandBound = expand;
    }

    public void reset() {
        history.clear();
        expandBound = 0;
        ChartLog.log(DebugArea.ZOOM, Level.FINER, ZoomRangeAxis.this, "Reset");
    }

    /**
     * Example: domain 1000 to 5000 with an expand bound of 6000 gives 1000 to 6000 in strict mode,
     * but only when the expand bound is positive.
     */
    private Range currentRange() {
        boolean lenient = ExecutionFlag.isLenient();

        return (!lenient && expandBound > 0)
                ? new Range(getMinimum(), getMaximum())
                : domain.getDomainBounds(true);
    }

    /**
     * replaceTop swaps the newest entry instead of pushing, so a corrected range leaves the zoom
     * depth unchanged.
     */
    private void applyRange(Range range) {
        ChartLog.log(DebugArea.ZOOM, Level.FINEST, ZoomRangeAxis.this, "Correct range",
                Math.round(range.getLowerBound()),
                Math.round(range.getUpperBound()));

        SavedRange saved = new SavedRange(range.getLowerBound(), range.getUpperBound());

        history.replaceTop(saved);
        chart.getSettings().getSavedRanges().store(saved);
    }

    @Override
    public String toString() {
        // In strict mode this gives the prefix, the domain and the rounded bounds, as in
        // zoom(domain 1000-3000); when lenient only the prefix is appended, giving zoom().
        boolean lenient = ExecutionFlag.isLenient();

        Range range = getRange(true);
        StringBuilder builder = new StringBuilder();
        String s = "zoom(";
        if (!lenient) {
            builder = builder.append(s).append(domain);
            s = range != null ? " " + Math.round(range.getLowerBound()) + "-" + Math.round(range.getUpperBound()) : "";
        }
        return builder.append(s).append(")").toString();
    }
}
