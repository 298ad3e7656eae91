package scanner.histogram;

/**
 * The server's answer to a histogram request of a scanner filter field: the lowest and highest
 * value that the field takes over the scanned contracts, or an error; a warning may come with
 * the values.
 */
public class ScanHistogramResponse {

	private final double m_minValue;
	private final double m_maxValue;
	private final String m_error;
	private final String m_warning;

	public ScanHistogramResponse(double minValue, double maxValue, String error, String warning) {
		m_minValue = minValue;
		m_maxValue = maxValue;
		m_error = error;
		m_warning = warning;
	}

	public double getMinValue() {
		return m_minValue;
	}

	public double getMaxValue() {
		return m_maxValue;
	}

	/** The error text, null or empty when the request succeeded. */
	public String getError() {
		return m_error;
	}

	public String getWarning() {
		return m_warning;
	}
}
