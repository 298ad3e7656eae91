package belvalio.chart;

/**
 * What a chart is set to show, as a hotkey or the contract box hands it on: its value, such as a
 * contract. DEFAULT has no value and leaves the chart as it is.
 */
public class ChartSetting {
	public static final ChartSetting DEFAULT = new ChartSetting(null);

	private final Object m_value;

	public ChartSetting(Object value) {
		m_value = value;
	}

	public Object getValue() {
		return m_value;
	}

	@Override
	public String toString() {
		return String.valueOf(m_value);
	}
}
