package jcolumn.graphic;

import jutils.Log;

/**
 * Contains the lower and upper range values.
 */
public class PriceRange implements Comparable<PriceRange> {
	private final double low;
	private final double high;
	
	double getLow() {
		return low;
	}

	double getHigh() {
		return high;
	}

	/**
	 * No ordering is enforced, and low may exceed high.
	 */
	public PriceRange(double low, double high) {
		this.low = low;
		this.high = high;
	}

	@Override
	public String toString() {
		// Prints low first, then high, separated by " - ".
		String strHigh = Log.format( getLow());
		String strLow = Log.format( getHigh());
		return strHigh + " " + "-" + " " + strLow;
	}

	@Override
	public int compareTo( PriceRange other) {
		// Orders by low first. When the lows tie, high is compared unless both ranges have
		// low equal to high. Otherwise the ranges compare equal.
		int comp = low < other.low ? -1 : (low == other.low ? 0 : 1);
		if (comp != 0) {
			if (comp < 0) {
				comp = -1;
			} else {
				comp = low > other.low ? 1 : (low == other.low ? 0 : -1);
				if (comp == 0) {
					comp = 0;
				} else {
					comp = 1;
				}
			}
		}
		
		if (comp == 0) {
			comp = (low == high && other.low == other.high) ? 0 : 1;
			if (comp != 0) {
				comp = high < other.high ? -1 : (high == other.high ? 0 : 1);
				if (comp != 0) {
					if (comp < 0) {
						comp = -1;
					} else {
						comp = high > other.high ? 1 : (high == other.high ? 0 : -1);
						if (comp == 0) {
							comp = 0;
						} else {
							comp = 1;
						}
					}
				}
			}
		}
		
		return comp;
	}
}
