package belvalio;

import mivalia.ISetting;

/**
 * The settings of one API connection of the client: whether it is enabled, and whether its
 * settings are locked against changes.
 */
public class ApiSettings implements ISetting {
	private boolean m_enabled;
	private boolean m_locked;

	public boolean isEnabled() { return m_enabled; }
	public void setEnabled( boolean enabled) { m_enabled = enabled; }
	public boolean isLocked() { return m_locked; }
	public void setLocked( boolean locked) { m_locked = locked; }
}
