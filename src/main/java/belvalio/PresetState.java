package belvalio;

import mivalia.DontObfuscate;

/**
 * What the user's settings remember about the order presets: whether the currency presets were
 * added or are turned off, and whether the local presets were applied (they are applied once).
 */
public class PresetState implements DontObfuscate {
	private boolean m_currencyDefaultsAdded;
	private boolean m_currencyDefaultsDisabled;
	private boolean m_localPresetsApplied;

	public boolean hasCurrencyDefaults() { return m_currencyDefaultsAdded; }
	public void setCurrencyDefaultsAdded(boolean added) { m_currencyDefaultsAdded = added; }
	public boolean currencyDefaultsDisabled() { return m_currencyDefaultsDisabled; }

	/** Whether the local presets were applied. */
	public boolean isApplied() { return m_localPresetsApplied; }
	public void setApplied(boolean applied) { m_localPresetsApplied = applied; }
}
