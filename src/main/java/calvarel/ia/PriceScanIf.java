package calvarel.ia;

import java.awt.geom.Point2D;

/**
 * A price scan: the values of a position (profit and loss, or a greek) over a grid of
 * underlying prices, as points (x the underlying's price or its change, y the value), in grid
 * order. The mid point is the one at the current price, in the middle of the grid.
 */
public interface PriceScanIf {
	/** What a scan holds. */
	enum PriceScanType {
		PS_TYPE_PS,
		PS_TYPE_PRICE_GRID,
		PS_TYPE_APPLIED_IV,
		PS_TYPE_DELTA,
		PS_TYPE_GAMMA,
		PS_TYPE_VEGA,
		PS_TYPE_THETA,
		PS_TYPE_RHO
	}

	Point2D.Double get(int index);

	int size();

	double getMidX();

	double getMidY();
}
