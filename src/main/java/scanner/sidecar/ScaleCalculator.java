/*
 * Implements IGradientScale as a linear scale. Each column's gradient metric range is cut into
 * tickCount ticks of equal width, numbered 1, 2, … by offset and made negative for values on the
 * negative side, and getTickBounds turns a tick back into its interval, with the outermost ticks
 * left open-ended. Columns come from the page's sidecar view and are cached until reset. A
 * column's metric is found through its gradient metric key in the sidecar scan store and the
 * page's metric list. Subclasses reuse tickIndex, clampValue and getTickCount. Most branches run
 * only when ClientDefaults reports a nonzero ready flag or a zero init flag.
 */
package scanner.sidecar;

import java.util.Iterator;

import jclient.ClientApp;

import jtable.basic.IGradientScale;
import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.Metric;

import scanner.Column;
import scanner.MetricList;

public class ScaleCalculator implements IGradientScale {
    private final MosaicScannerPage page;
    /**
     * Cached ids of the columns that support gradients; null until getColumns builds it, and again
     * after reset.
     */
    private int[] columns;
    /**
     * The largest tick number on either side, returned by getTickCount.
     */
    private int tickCount;

    /**
     * Fetched from the client singleton on each call, so no registry reference is kept.
     */
    private SidecarScannerRegistry registry() {
        return ClientApp.getInstance().getSidecarMgr().getScanStore();
    }

    public ScaleCalculator(MosaicScannerPage page, int tickCount) {
        this.page = page;
        this.tickCount = tickCount;
    }

    @Override
    public int[] getColumns() {
        int flag = ClientDefaults.getInitFlag();
        int[] result = this.columns;
        if (flag == 0) {
            if (result == null) {
                // Sized for all columns, then trimmed below to the count that support gradients.
                int[] ids = new int[page.getSidecarView().getContent().getColumns().size()];
                int count = 0;
                Iterator iterator = page.getSidecarView().getContent().getColumns().iterator();
                int gradientSupported;
                while (true) {
                    if (iterator.hasNext()) {
                        Column column = (Column) iterator.next();
                        gradientSupported = column.getType().isGradientSupported() ? 1 : 0;
                        if (flag != 0) {
                            break;
                        }
                        if (gradientSupported != 0) {
                            ids[count++] = column.getId();
                        }
                        if (flag == 0) {
                            continue;
                        }
                    }
                    gradientSupported = count;
                    break;
                }
                // The exact-size copy leaves out the unused slots, and it stays cached until
                // reset.
                int[] supported = new int[gradientSupported];
                System.arraycopy(ids, 0, supported, 0, count);
                this.columns = supported;
            }
            result = this.columns;
        }
        return result;
    }

    @Override
    public Metric getMetric(int columnId) {
        int flag = ClientDefaults.getInitFlag();
        MetricList metrics = page.getScannerConfig().getMetricList();
        if (metrics == null) {
            return null;
        }
        // A missing key, a key absent from the metric list or a disabled metric all mean the
        // column has no gradient, and each returns null.
        String key = registry().getGradientMetric(columnId);
        if (key == null) {
            return null;
        }
        Metric metric = metrics.get(key);
        if (flag == 0) {
            if (metric == null) {
                return null;
            }
        }
        if (flag == 0) {
            if (!metric.isEnabled()) {
                return null;
            }
        }
        return metric;
    }

    @Override
    public int getTickIndex(int columnId, MetricRange range, double value) {
        int mode = ClientDefaults.getReadyFlag();
        // A value of exactly Double.MAX_VALUE gets tick 0. Any other value, NaN included, is
        // scored.
        int compare = Double.MAX_VALUE > value ? 1 : Double.MAX_VALUE == value ? 0 : -1;
        if (mode != 0) {
            if (compare != 0) {
                Metric metric = getMetric(columnId);
                if (metric == null) {
                    // A column without a usable metric also gets tick 0.
                    return 0;
                }
                return tickIndex(metric, range, value);
            }
            compare = 0;
        }
        return compare;
    }

    @Override
    public void reset() {
        // The next getColumns call rebuilds the ids from the view's current columns.
        this.columns = null;
    }

    /**
     * Numbers the tick from 1 up to getTickCount by how far the clamped offset runs into the span,
     * then signs it.
     */
    protected int tickIndex(Metric metric, MetricRange range, double value) {
        int mode = ClientDefaults.getReadyFlag();
        double clamped = clampValue(metric, range, value);
        double span = metric.getSpan(range);
        // Example: span 10, 5 ticks and offset 3 give ceil(1.5) = 2; a negative value with that
        // offset gets -2.
        int index = (int) Math.ceil(metric.getOffset(range, clamped) / span * getTickCount(metric, range));
        int sign = index;
        if (mode != 0) {
            if (sign > getTickCount(metric, range)) {
                index = getTickCount(metric, range);
            }
            // The sign follows the raw value against 0, not the metric center.
            sign = value < 0.0 ? -1 : value == 0.0 ? 0 : 1;
        }
        int result;
        if (mode != 0) {
            if (sign >= 0) {
                // For ratio calculations the split is at 1 instead of 0, so a non-negative value
                // below 1 gets a negative tick.
                result = range.isRationCalculation() ? 1 : 0;
                if (mode != 0) {
                    if (result == 0) {
                        result = index;
                    } else {
                        // for ratios, values below 1 fall on the negative side
                        result = value < 1.0 ? -1 : value == 1.0 ? 0 : 1;
                        if (mode != 0) {
                            if (result < 0) {
                                sign = index * -1;
                                index = sign;
                            }
                            result = index;
                        }
                    }
                }
            } else {
                sign = index * -1;
                index = sign;
                result = index;
            }
        } else {
            index = sign;
            result = index;
        }
        if (mode != 0) {
            // A zero offset would give tick 0, which getTickIndex uses for no tick, so it is moved
            // to tick 1.
            result = result == 0 ? 1 : index;
        }
        return result;
    }

    /**
     * Pins the value into the range's [min, max], so the offset never runs past the span and the
     * tick never exceeds the count.
     */
    protected double clampValue(Metric metric, MetricRange range, double value) {
        int mode = ClientDefaults.getReadyFlag();
        double min = metric.getMin(range);
        int compare = value < min ? -1 : value == min ? 0 : 1;
        double result;
        if (mode != 0) {
            if (compare < 0) {
                result = metric.getMin(range);
            } else {
                result = value;
                if (mode != 0) {
                    double max = metric.getMax(range);
                    compare = result > max ? 1 : result == max ? 0 : -1;
                    result = compare > 0 ? metric.getMax(range) : value;
                }
            }
        } else {
            result = compare > 0 ? metric.getMax(range) : value;
        }
        return result;
    }

    @Override
    public double[] getTickBounds(int columnId, MetricRange range, int tick) {
        Metric metric = getMetric(columnId);
        // Each tick covers an equal share of the span.
        double tickWidth = metric.getSpan(range) / getTickCount(metric, range);
        int flag = ClientDefaults.getInitFlag();
        double min = metric.getMin(range);
        double max = metric.getMax(range);
        // The ticks of the range ends: the requested tick is clamped between them, and they become
        // the open-ended outer ticks.
        int minTick = tickIndex(metric, range, min);
        int maxTick = tickIndex(metric, range, max);
        int current = tick;
        int limit = minTick;
        clamp: {
            bounds: {
                if (flag == 0) {
                    if (current < limit) {
                        tick = minTick;
                        if (flag == 0) {
                            break bounds;
                        }
                    }
                    current = tick;
                    if (flag != 0) {
                        break clamp;
                    }
                    limit = maxTick;
                }
                if (current > limit) {
                    tick = maxTick;
                }
            }
            // The end ticks' signs are compared. When they differ, ticks are laid out from the
            // center; otherwise they run from the minimum for positive ticks or from the maximum
            // for negative ones.
            float minSign = Math.signum(minTick);
            float maxSign = Math.signum(maxTick);
            current = minSign > maxSign ? 1 : minSign == maxSign ? 0 : -1;
        }
        if (flag == 0) {
            current = current != 0 ? 1 : 0;
        }
        // the scale spans both sides of the center
        int crossesCenter = current;
        double center = metric.getCenter(range);
        int check = crossesCenter;
        double base;
        if (flag == 0) {
            if (check != 0) {
                base = center;
            } else {
                check = minTick;
                base = check > 0 ? min : max;
            }
        } else {
            base = check > 0 ? min : max;
        }
        int previous = tick;
        int innerTick;
        if (flag == 0) {
            if (previous >= 0) {
                // A tick's inner edge is one tick width closer to the base than its outer edge, on
                // either side. Example: base 0, width 2, tick 3 gives [4, 6] and tick -2 gives
                // [-4, -2].
                innerTick = tick - 1;
            } else {
                previous = tick;
                innerTick = previous + 1;
            }
        } else {
            innerTick = previous + 1;
        }
        double inner = base + tickWidth * innerTick;
        double outer = base + tickWidth * tick;
        int edge = tick;
        int edgeTick = minTick;
        ends: {
            if (flag == 0) {
                // The minimum's tick opens downward with Double.MIN_VALUE. Its upper bound is the
                // inner edge when the scale crosses the center and the outer edge otherwise. The
                // maximum's tick gets Double.MAX_VALUE as its outer end.
                if (edge == edgeTick) {
                    if (crossesCenter != 0) {
                        outer = inner;
                    }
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
        bounds[0] = minValue(inner, outer);
        bounds[1] = maxValue(inner, outer);
        return bounds;
    }

    @Override
    public boolean isTickShown(int tick) {
        // The linear scale shows every tick; EdgeScaleCalculator overrides this to hide tick -1.
        return true;
    }

    // Double.MIN_VALUE marks an open lower end of a range
    double minValue(double first, double second) {
        // Returns the smaller value, except that a Double.MIN_VALUE on either side wins, so an
        // open lower end survives the ordering.
        int flag = ClientDefaults.getInitFlag();
        double result = first;
        if (flag == 0) {
            if (result != Double.MIN_VALUE) {
                double other = second;
                double sentinel = Double.MIN_VALUE;
                if (flag != 0) {
                    return Math.min(other, sentinel);
                }
                if (other != sentinel) {
                    return Math.min(first, second);
                }
            }
            result = Double.MIN_VALUE;
        }
        return result;
    }

    /**
     * Returns the larger value while ignoring a Double.MIN_VALUE on either side, so an open lower
     * end never becomes the upper bound.
     */
    double maxValue(double first, double second) {
        int flag = ClientDefaults.getInitFlag();
        int compare = first > Double.MIN_VALUE ? 1 : first == Double.MIN_VALUE ? 0 : -1;
        double left;
        double right;
        if (flag == 0) {
            if (compare == 0) {
                return second;
            }
            left = second;
            right = Double.MIN_VALUE;
            if (flag != 0) {
                return Math.max(left, right);
            }
            compare = left > right ? 1 : left == right ? 0 : -1;
        }
        if (compare == 0) {
            return first;
        }
        left = first;
        right = second;
        return Math.max(left, right);
    }

    @Override
    public int getTickCount(Metric metric, MetricRange range) {
        return tickCount;
    }
}
