package belvalio;

import mivalia.DontObfuscate;

/**
 * Whether the order presets offer a price format of their own (the presets page shows its rows then).
 */
public class PriceFormatSetting implements DontObfuscate {
	private boolean m_enabled = true;

	public boolean isEnabled() { return m_enabled; }
	public void setEnabled(boolean enabled) { m_enabled = enabled; }
}
