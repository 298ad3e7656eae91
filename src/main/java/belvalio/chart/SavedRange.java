package belvalio.chart;

import mivalia.DontObfuscate;

/**
 * A zoomed range of a chart's time axis, in whole milliseconds.
 */
public class SavedRange implements DontObfuscate {
	private long m_lower;
	private long m_upper;

	SavedRange() {
	}

	public SavedRange(long lower, long upper) {
		m_lower = lower;
		m_upper = upper;
	}

	/** Bounds are rounded to whole longs. */
	public SavedRange(double lower, double upper) {
		this(Math.round(lower), Math.round(upper));
	}

	public long getLower() { return m_lower; }
	public long getUpper() { return m_upper; }

	@Override
	public String toString() { return m_lower + "-" + m_upper; }
}
