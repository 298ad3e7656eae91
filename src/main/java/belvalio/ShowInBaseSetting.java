package belvalio;

import mivalia.DontObfuscate;

/**
 * Whether the values of the tables' selectable columns show in the base currency.
 */
public class ShowInBaseSetting implements DontObfuscate {
	private boolean m_enabled;

	public boolean isEnabled() { return m_enabled; }
	public void setEnabled(boolean enabled) { m_enabled = enabled; }
}
