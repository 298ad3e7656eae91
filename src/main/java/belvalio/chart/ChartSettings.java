package belvalio.chart;

import java.util.EnumMap;
import java.util.Map;

import mivalia.DontObfuscate;

/**
 * The settings that a chart shares with the windows of its group: values by key, and whether the
 * user set them by hand (then the group does not replace them).
 */
public class ChartSettings implements DontObfuscate {
	private final Map<SettingKey, Object> m_values = new EnumMap<SettingKey, Object>(SettingKey.class);
	private boolean m_manual;
	private int m_disabledFlags;

	public Object get(SettingKey key) {
		return m_values.get(key);
	}

	public Object put(SettingKey key, Object value) {
		return m_values.put(key, value);
	}

	public boolean isManual() {
		return m_manual;
	}

	public void setManual(boolean manual) {
		m_manual = manual;
	}

	/** The ChartSettingFlags turned off, as bits. */
	public int getDisabledFlags() {
		return m_disabledFlags;
	}

	public void setEnabled(int flag, boolean enabled) {
		m_disabledFlags = enabled ? m_disabledFlags & ~flag : m_disabledFlags | flag;
	}
}
