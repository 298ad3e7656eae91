/*
 * Interpolates y for a given x through a monotone cubic Hermite curve fitted to points of a
 * PriceScan. create rejects unusable scans, and collectKnots picks the knot indices. The
 * constructor copies the knots into ascending xs and ys and derives the secant slopes. It then
 * sets averaged tangents and limits them so that no segment overshoots. interpolate finds the
 * segment containing x and evaluates the cubic. The PortfolioHierarchyTreeNode guards select
 * between paths; the descriptions below follow secondaryGuard false and primaryGuard true.
 */
package sollerex;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import calvarel.ia.Interpolator;
import calvarel.ia.PriceScan;

public class MonotoneSplineInterpolator implements Interpolator
{
    private final double[] ys;
    private final double[] slopes;
    private final double[] xs;
    
    /**
     * Returns null for a null or empty scan, for fewer than three points, or for fewer than two
     * usable knots. With secondaryGuard true, it returns null for any non-null scan.
     */
    public static MonotoneSplineInterpolator create(final PriceScan priceScan) {
        final boolean guard = PortfolioHierarchyTreeNode.secondaryGuard();
        if (!guard && priceScan == null) {
            return null;
        }
        if (priceScan.isEmpty() || guard) {
            return null;
        }
        if (priceScan.size() < 3) {
            return null;
        }
        final List<Integer> knots = collectKnots(priceScan);
        return knots.size() < 2 ? null : new MonotoneSplineInterpolator(knots, priceScan);
    }
    
    // Walks the scan backwards and keeps the indices whose x strictly exceeds every x seen so far
    private static List<Integer> collectKnots(final PriceScan priceScan) {
        final boolean guard = PortfolioHierarchyTreeNode.primaryGuard();
        double lastX = Double.NaN;
        final boolean enabled = guard;
        final List<Integer> list = new ArrayList<Integer>();
        // Because the walk runs from the last index back and keeps only rising x values, the knot
        // list holds decreasing indices with strictly increasing x.
        for (int i = priceScan.size() - 1; i > -1; --i) {
            if (!enabled) {
                return (List) priceScan;
            }
            final Point2D.Double point = priceScan.get(i);
            if (enabled) {
                // NaN x values are skipped, and equal x values are dropped. Example: x values by
                // index [4, 3, 3, 1] keep indices 3, 2 and 0, giving xs [1, 3, 4].
                if (!Double.isNaN(point.x) && (Double.isNaN(lastX) || lastX < point.x)) {
                    if (!enabled) {
                        lastX = point.x;
                        continue;
                    }
                    list.add(i);
                    lastX = point.x;
                }
            }
            if (!enabled) {
                break;
            }
        }
        return list;
    }
    
    /**
     * Needs at least two knots, which create guarantees. deltas[j] is the secant slope of segment
     * j. Each interior tangent averages the two neighbouring secants, and each end tangent equals
     * its end secant. Example: xs [1, 3, 4] and ys [10, 14, 20] give deltas [2, 6] and slopes [2,
     * 4, 6].
     */
    private MonotoneSplineInterpolator(final List<Integer> list, final PriceScan priceScan) {
        final boolean guard = PortfolioHierarchyTreeNode.secondaryGuard();
        final int size = list.size();
        this.xs = new double[size];
        this.ys = new double[size];
        boolean stopped = false;
        int i = 0;
        while (i < size) {
            final Point2D.Double point = priceScan.get(list.get(i));
            this.xs[i] = point.x;
            if (guard) {
                stopped = true;
                break;
            }
            this.ys[i] = point.y;
            ++i;
        }
        final double[] deltas = stopped ? this.ys : new double[size - 1];
        for (int j = 0; j < size - 1; ++j) {
            deltas[j] = (this.ys[j + 1] - this.ys[j]) / (this.xs[j + 1] - this.xs[j]);
            if (guard) {
                break;
            }
        }
        this.slopes = new double[size];
        if (!guard || size - 1 <= 0) {
            this.slopes[0] = deltas[0];
        }
        for (int k = 1; k < size - 1; ++k) {
            this.slopes[k] = 0.5 * (deltas[k - 1] + deltas[k]);
            if (guard) {
                break;
            }
        }
        if (!guard || size - 1 <= 1) {
            this.slopes[size - 1] = deltas[size - 2];
        }
        // Limit the tangents so that the interpolant stays monotone between knots
        for (int n = 0; n < size - 1; ++n) {
            if (guard) {
                break;
            }
            // A flat segment forces both end tangents to zero, so the cubic stays constant there.
            if (deltas[n] == 0.0) {
                this.slopes[n] = 0.0;
                this.slopes[n + 1] = 0.0;
                continue;
            }
            final double alpha = this.slopes[n] / deltas[n];
            final double beta = this.slopes[n + 1] / deltas[n];
            final double hypot = Math.hypot(alpha, beta);
            // Tangents within radius 3 of the secant are kept. In the example, segment 0 has alpha
            // 1 and beta 2, so hypot ≈ 2.24 and the tangents are left unchanged.
            if (hypot <= 3.0) {
                continue;
            }
            // Both tangents are scaled by the same factor. Example: alpha 8, beta 6 gives hypot
            // 10, above 3, so tau 0.3 and the tangents become 2.4 and 1.8 times the secant.
            final double tau = 3.0 / hypot;
            this.slopes[n] = tau * alpha * deltas[n];
            this.slopes[n + 1] = tau * beta * deltas[n];
        }
    }
    
    /**
     * Returns NaN for NaN input and for any x outside the open interval between the first and last
     * knots, including the two end knots themselves. An interior knot returns its y exactly.
     */
    @Override
    public double interpolate(final double x) {
        final boolean guard = PortfolioHierarchyTreeNode.secondaryGuard();
        int count;
        if (!guard) {
            if (Double.isNaN(x)) {
                return x;
            }
            if (x <= this.xs[0]) {
                return Double.NaN;
            }
            count = this.xs.length;
        }
        else {
            count = Double.isNaN(x) ? 1 : 0;
        }
        final double lastX = this.xs[count - 1];
        int i = x > lastX ? 1 : (x == lastX ? 0 : -1);
        if (!guard) {
            if (i >= 0) {
                return Double.NaN;
            }
            i = 0;
        }
        // Advances to the segment whose right knot exceeds x. Since x is below the last knot, i +
        // 1 stays within bounds.
        while (x >= this.xs[i + 1]) {
            ++i;
            double value = x;
            while (value == this.xs[i]) {
                value = this.ys[i];
                if (!guard) {
                    return value;
                }
            }
        }
        // Cubic Hermite interpolation on the segment [xs[i], xs[i + 1]]
        final double h = this.xs[i + 1] - this.xs[i];
        final double t = (x - this.xs[i]) / h;
        // Example: xs [1, 3, 4], ys [10, 14, 20], slopes [2, 4, 6] and x 2 give i 0, h 2 and t
        // 0.5. The result is (28 − 4)·0.25 + (20 + 2)·0.25 = 11.5.
        return (this.ys[i + 1] * (3.0 - 2.0 * t) + h * this.slopes[i + 1] * (t - 1.0)) * t * t + (this.ys[i] * (1.0 + 2.0 * t) + h * this.slopes[i] * t) * (1.0 - t) * (1.0 - t);
    }
}
