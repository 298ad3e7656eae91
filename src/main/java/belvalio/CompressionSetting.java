package belvalio;

import mivalia.DontObfuscate;

/**
 * Whether the bond columns compress their rows (see the policies in jcolumn.bond).
 */
public class CompressionSetting implements DontObfuscate {
	private boolean m_enabled;

	public boolean isEnabled() { return m_enabled; }
	public void setEnabled(boolean enabled) { m_enabled = enabled; }
}
