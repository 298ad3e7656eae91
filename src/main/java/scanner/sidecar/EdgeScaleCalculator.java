/*
 * Splits a centered metric's range into equal bands around its center. Tick 1 is a band straddling
 * the center, and ticks 2, 3, … above it or -2, -3, … below it step outward; the outermost ticks
 * are left open-ended. Metrics that are not centered use the linear scheme of ScaleCalculator.
 * tickIndex and getTickBounds derive the half-width the same way, from maxDeviation and
 * getTickCount, so a value's tick and that tick's bounds agree. Most steps run only when
 * ClientDefaults reports a nonzero ready flag or a zero init flag.
 */
package scanner.sidecar;

import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.Metric;

public class EdgeScaleCalculator extends ScaleCalculator {
    public EdgeScaleCalculator(MosaicScannerPage page, int tickCount) {
        super(page, tickCount);
    }

    @Override
    protected int tickIndex(Metric metric, MetricRange range, double value) {
        int mode = ClientDefaults.getReadyFlag();
        int centered = metric.isCentered(range) ? 1 : 0;
        if (mode != 0) {
            if (centered != 0) {
                double offset = metric.getOffset(range, clampValue(metric, range, value));
                // The larger center-to-end distance is cut into 2n-1 half-widths, so the center
                // band takes one band and n-1 full bands fit on the wider side. Example: deviation
                // 9 and 5 ticks give halfWidth 1, and bands [-1,1], [1,3], [3,5], [5,7], [7,9]
                // around a center of 0.
                double halfWidth = maxDeviation(metric, range) / (getTickCount(metric, range) * 2 - 1);
                // 1 or 0 means the offset from getOffset lies inside the center band; -1 means it
                // lies beyond it.
                int index = halfWidth > offset ? 1 : halfWidth == offset ? 0 : -1;
                if (mode != 0) {
                    // values within the center band belong to the first tick
                    if (index >= 0) {
                        return 1;
                    }
                    // Counts the full bands past the edge of the center band, then adds 1 for the
                    // center band itself. Example: halfWidth 1 and offset 4 give ceil(3 / 2) + 1 =
                    // 3. This path always yields at least 2, because the offset exceeds halfWidth.
                    index = (int) Math.ceil(Math.abs(offset - halfWidth) / (halfWidth * 2.0)) + 1;
                }
                int result = index;
                int sign = result;
                if (mode != 0) {
                    // Offsets past the last band are capped at the last tick.
                    if (sign > getTickCount(metric, range)) {
                        result = getTickCount(metric, range);
                    }
                    double center = metric.getCenter(range);
                    // The side is taken from the raw value, not the clamped one, and only a value
                    // below the center makes the tick negative.
                    sign = value < center ? -1 : value == center ? 0 : 1;
                }
                if (mode != 0) {
                    if (sign < 0) {
                        result *= -1;
                    }
                    sign = result;
                }
                return sign;
            }
            // Metrics that are not centered get the linear ticks of ScaleCalculator.
            centered = super.tickIndex(metric, range, value);
        }
        return centered;
    }

    /**
     * The distance from the center to the farther end of the range, so bands keep one width on
     * both sides even when the center is off-middle.
     */
    private double maxDeviation(Metric metric, MetricRange range) {
        return Math.max(Math.abs(metric.getCenter(range) - metric.getMin(range)), Math.abs(metric.getCenter(range) - metric.getMax(range)));
    }

    @Override
    public double[] getTickBounds(int columnId, MetricRange range, int tick) {
        int flag = ClientDefaults.getInitFlag();
        Metric metric = getMetric(columnId);
        if (!metric.isCentered(range)) {
            return super.getTickBounds(columnId, range, tick);
        }
        double halfWidth = maxDeviation(metric, range) / (getTickCount(metric, range) * 2 - 1);
        int size = tick;
        if (flag == 0) {
            centerBand: {
                // Ticks 1 and -1 both skip to the center band at the end of the method; every
                // other tick is first clamped between the ticks of the range ends.
                if (size != 1) {
                    int minTick = tick;
                    if (flag == 0) {
                        if (minTick == -1) {
                            break centerBand;
                        }
                        // The ticks of the range minimum and maximum are the outermost ticks; they
                        // bound the request and mark which bands are opened.
                        minTick = tickIndex(metric, range, metric.getMin(range));
                    }
                    int maxTick = tickIndex(metric, range, metric.getMax(range));
                    int current = tick;
                    int limit = minTick;
                    clamp: {
                        if (flag == 0) {
                            if (current < limit) {
                                tick = minTick;
                                if (flag == 0) {
                                    break clamp;
                                }
                            }
                            current = tick;
                            if (flag != 0) {
                                tick = current;
                                break clamp;
                            }
                            limit = maxTick;
                        }
                        if (current > limit) {
                            current = maxTick;
                            tick = current;
                        }
                    }
                    double center = metric.getCenter(range);
                    int direction = tick;
                    if (flag == 0) {
                        // direction is +1 above the center and -1 below; offsetTicks counts the
                        // full bands between the center band and this tick.
                        direction = direction >= 0 ? 1 : -1;
                    }
                    int step = tick;
                    int offsetTicks;
                    if (flag == 0) {
                        if (step >= 0) {
                            offsetTicks = tick - 2;
                        } else {
                            step = tick;
                            offsetTicks = step + 2;
                        }
                    } else {
                        offsetTicks = step + 2;
                    }
                    // The inner edge is one half-width past the center plus two half-widths per
                    // intervening band, and the outer edge lies one band further out. Example:
                    // center 0, halfWidth 1, tick 3 gives inner 3 and outer 5; tick -2 gives inner
                    // -1 and outer -3, returned as [-3, -1].
                    double inner = center + halfWidth * (direction + 2 * offsetTicks);
                    double start = inner;
                    double tickWidth = halfWidth * 2.0;
                    int outerDirection = tick;
                    if (flag == 0) {
                        outerDirection = outerDirection >= 0 ? 1 : -1;
                    }
                    double outer = start + tickWidth * outerDirection;
                    int edge = tick;
                    int edgeTick = minTick;
                    ends: {
                        if (flag == 0) {
                            // At the minimum's tick the band opens downward to Double.MIN_VALUE
                            // and keeps its inner edge as the upper bound. At the maximum's tick
                            // the outer end becomes Double.MAX_VALUE.
                            if (edge == edgeTick) {
                                outer = inner;
                                inner = Double.MIN_VALUE;
                                if (flag == 0) {
                                    break ends;
                                }
                            }
                            edge = tick;
                            if (flag != 0) {
                                double[] bounds = new double[edge];
                                bounds[0] = minValue(inner, outer);
                                bounds[1] = maxValue(inner, outer);
                                return bounds;
                            }
                            edgeTick = maxTick;
                        }
                        if (edge == edgeTick) {
                            outer = Double.MAX_VALUE;
                        }
                    }
                    edge = 2;
                    double[] bounds = new double[edge];
                    // minValue and maxValue order the pair and keep a Double.MIN_VALUE marker as
                    // the lower bound.
                    bounds[0] = minValue(inner, outer);
                    bounds[1] = maxValue(inner, outer);
                    return bounds;
                }
            }
            size = 2;
        }
        // center band around the metric's center
        double[] bounds = new double[size];
        bounds[0] = metric.getCenter(range) - halfWidth;
        bounds[1] = metric.getCenter(range) + halfWidth;
        return bounds;
    }

    @Override
    public boolean isTickShown(int tick) {
        int flag = ClientDefaults.getInitFlag();
        int shown = tick;
        if (flag == 0) {
            // Tick -1 is hidden because getTickBounds maps it to the same center band as tick 1,
            // and tickIndex never returns it for centered metrics.
            shown = shown != -1 ? 1 : 0;
        }
        return (shown & 1) != 0;
    }
}
