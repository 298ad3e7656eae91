package belvalio;

import mivalia.ISetting;

/**
 * Whether the portfolio rows are colored by their values.
 */
public class ColorSettings implements ISetting {
	private boolean m_enabled;

	public boolean isEnabled() { return m_enabled; }
	public void setEnabled( boolean enabled) { m_enabled = enabled; }
}
