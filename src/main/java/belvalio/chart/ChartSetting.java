package belvalio.chart;

import java.util.Objects;

import jclient.Instrument2;

import jcolumn.style.LabelStyle;

/**
 * What a chart is set to show, as a hotkey or the contract box hands it on: its value, such as a
 * contract. DEFAULT has no value and leaves the chart as it is.
 */
public class ChartSetting implements ChartSettingValue {
	public static final ChartSetting DEFAULT = new ChartSetting(null);

	private final Object m_value;

	public ChartSetting(Object value) {
		m_value = value;
	}

	@Override
	public Object getValue() {
		return m_value;
	}

	@Override
	public boolean isEnabled() {
		return m_value instanceof Instrument2 && !Instrument2.isEmpty((Instrument2) m_value);
	}

	@Override
	public Instrument2 resolveWith(ChartSettingDefaults defaults) {
		return isEnabled() ? (Instrument2) m_value : defaults.getInstrument();
	}

	@Override
	public String resolveText(ChartSettingSource<String> source) {
		if (m_value instanceof Instrument2) {
			return source.resolve((Instrument2) m_value);
		}
		return m_value == null ? "" : m_value.toString();
	}

	@Override
	public LabelStyle resolveStyle(Runnable repaint) {
		LabelStyle style = new LabelStyle(0, m_value == null ? "" : m_value.toString());
		repaint.run();
		return style;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ChartSetting && Objects.equals(m_value, ((ChartSetting) obj).m_value);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(m_value);
	}

	@Override
	public String toString() {
		return String.valueOf(m_value);
	}
}
