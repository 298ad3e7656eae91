package belvalio;

import mivalia.ISetting;

/**
 * Whether the multi-chart window is in use.
 */
public class MultiChartSettings implements ISetting {
	private boolean m_enabled;

	public boolean isEnabled() { return m_enabled; }
	public void setEnabled( boolean enabled) { m_enabled = enabled; }
}
