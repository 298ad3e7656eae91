package calvarel.ia;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A price scan as a list of points; see {@link PriceScanIf}.
 */
public class PriceScan extends ArrayList<Point2D.Double> implements PriceScanIf {
	private static final long serialVersionUID = 1L;

	public PriceScan() {
	}

	public PriceScan(Collection<Point2D.Double> points) {
		super(points);
	}

	/** Multiplies every value (y) of the scan by the factor, in place. */
	public static void scale(double factor, PriceScan scan) {
		for (Point2D.Double p : scan) {
			p.y *= factor;
		}
	}

	private Point2D.Double mid() {
		return isEmpty() ? null : get(size() / 2);
	}

	/** The x of the middle point; NaN for an empty scan. */
	@Override
	public double getMidX() {
		Point2D.Double p = mid();
		return p == null ? Double.NaN : p.x;
	}

	/** The y of the middle point; NaN for an empty scan. */
	@Override
	public double getMidY() {
		Point2D.Double p = mid();
		return p == null ? Double.NaN : p.y;
	}
}
