/*
 * Assigns ticks from the metric's own edge list for a range. findEdgeIndex finds the slot of a
 * value and of the center. tickIndex numbers slots relative to the center's slot, positive from 1
 * upward and negative from -2 downward, so tick -1 stays unused as in EdgeScaleCalculator.
 * getTickBounds inverts that numbering to pick the surrounding pair of edges, and getTickCount
 * reports one more tick than there are edges. With no edges, these methods defer to
 * EdgeScaleCalculator, and the first deferral logs a warning.
 */
package scanner.sidecar;

import java.util.List;

import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.Metric;

import jutils.Log;

/**
 * Uses the edges received for a metric as the boundaries of the gradient scale ticks.
 */
public class ListEdgeScaleCalculator extends EdgeScaleCalculator {
    /**
     * Shared by every instance and cleared by the first warning, so one instance's warning
     * silences all others.
     */
    private static boolean warnOnMissingEdges = true;

    public ListEdgeScaleCalculator(MosaicScannerPage page, int tickCount) {
        super(page, tickCount);
    }

    @Override
    protected int tickIndex(Metric metric, MetricRange range, double value) {
        int mode = ClientDefaults.getReadyFlag();
        int edgeState = Log.isEmpty(metric.getEdges(range)) ? 1 : 0;
        if (mode != 0) {
            if (edgeState != 0) {
                warnMissingEdges(metric);
                return super.tickIndex(metric, range, value);
            }
            // The slot of the center; values in that slot or above get positive ticks.
            edgeState = findEdgeIndex(metric, range, metric.getCenter(range));
        }
        int centerIndex = edgeState;
        int index = findEdgeIndex(metric, range, value);
        int result = index;
        int offset = centerIndex;
        if (mode != 0) {
            if (result >= offset) {
                // Example: edges 10, 20, 30, 40 and center 25 put the center in slot 2. Value 35
                // is in slot 3 and gets tick 2; value 22 gets tick 1.
                return index - centerIndex + 1;
            }
            result = index - centerIndex;
            offset = 1;
        }
        // Slots below the center's are shifted one further down: value 15 (slot 1) gets -2 and
        // value 5 (slot 0) gets -3, so -1 is never produced.
        return result - offset;
    }

    // logs the fallback only once
    private void warnMissingEdges(Metric metric) {
        int flag = ClientDefaults.getInitFlag();
        boolean warn = ListEdgeScaleCalculator.warnOnMissingEdges;
        if (flag == 0) {
            if (!warn) {
                return;
            }
            warn = false;
        }
        // Clearing the shared flag makes later calls from any instance return early.
        ListEdgeScaleCalculator.warnOnMissingEdges = warn;
        Log.warn("Metric edges were not received for metric " + metric.getName() + ", using TWS side calculation instead");
    }

    @Override
    public double[] getTickBounds(int columnId, MetricRange range, int tick) {
        int flag = ClientDefaults.getInitFlag();
        Metric metric = getMetric(columnId);
        int edgeState = Log.isEmpty(metric.getEdges(range)) ? 1 : 0;
        if (flag == 0) {
            if (edgeState != 0) {
                warnMissingEdges(metric);
                return super.getTickBounds(columnId, range, tick);
            }
            edgeState = findEdgeIndex(metric, range, metric.getCenter(range));
        }
        int centerIndex = edgeState;
        int shifted = tick;
        int edgeIndex;
        if (flag == 0) {
            // Inverts tickIndex: a positive tick maps to slot centerIndex + tick - 1, and a
            // negative tick to centerIndex + tick + 1.
            if (shifted >= 1) {
                edgeIndex = centerIndex + (tick - 1);
                if (flag != 0) {
                    shifted = centerIndex - (-2 - tick);
                    edgeIndex = shifted - 1;
                }
            } else {
                shifted = centerIndex - (-2 - tick);
                edgeIndex = shifted - 1;
            }
        } else {
            edgeIndex = shifted - 1;
        }
        int index = edgeIndex;
        int size = metric.getEdges(range).size();
        double upper;
        double lower;
        if (flag == 0) {
            // A slot past the last edge is treated like the last slot, which is open above the
            // last edge.
            if (index > size) {
                lower = metric.getEdges(range).get(metric.getEdges(range).size() - 1);
                upper = Double.MAX_VALUE;
                return new double[]{lower, upper};
            }
            index = edgeIndex;
            size = metric.getEdges(range).size();
        }
        // A slot's upper bound is its own edge and its lower bound is the previous edge; the last
        // slot is open above and slot 0 open below. Example: edges 10, 20, 30, 40 with center slot
        // 2 give [30, 40] for tick 2, [40, MAX_VALUE] for tick 3 and [MIN_VALUE, 10] for tick -3.
        upper = index == size ? Double.MAX_VALUE : metric.getEdge(range, edgeIndex);
        lower = edgeIndex == 0 ? Double.MIN_VALUE : metric.getEdge(range, edgeIndex - 1);
        if (flag != 0) {
            lower = metric.getEdges(range).get(metric.getEdges(range).size() - 1);
            upper = Double.MAX_VALUE;
        }
        return new double[]{lower, upper};
    }

    // index of the first edge not below the value, or the edge count if there is none
    private int findEdgeIndex(Metric metric, MetricRange range, double value) {
        // The scan starts from the range minimum, and a value below it lands in slot 0.
        double previous = metric.getMin(range);
        int mode = ClientDefaults.getReadyFlag();
        int compare = value < previous ? -1 : value == previous ? 0 : 1;
        if (mode != 0) {
            if (compare < 0) {
                return 0;
            }
            compare = 0;
        }
        int index = compare;
        int result;
        // Edges are scanned in list order, so slots match value ranges only when the edges ascend.
        while (index < metric.getEdges(range).size()) {
            double edge = metric.getEdge(range, index);
            double next = value;
            if (mode != 0) {
                result = next > previous ? 1 : next == previous ? 0 : -1;
                if (mode == 0) {
                    return result;
                }
                if (result >= 0) {
                    next = value;
                    if (mode != 0) {
                        if (next <= edge) {
                            return index;
                        }
                        next = edge;
                    }
                } else {
                    next = edge;
                }
            }
            previous = next;
            index++;
            if (mode == 0) {
                break;
            }
        }
        result = metric.getEdges(range).size();
        return result;
    }

    @Override
    public int getTickCount(Metric metric, MetricRange range) {
        int flag = ClientDefaults.getInitFlag();
        List edges = metric.getEdges(range);
        if (flag == 0) {
            if (Log.isEmpty(edges)) {
                return super.getTickCount(metric, range);
            }
            edges = metric.getEdges(range);
        }
        // One tick per gap between edges plus the two open ends, so 4 edges give 5 ticks.
        return edges.size() + 1;
    }
}
