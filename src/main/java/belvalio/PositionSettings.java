package belvalio;

import mivalia.ISetting;

/**
 * Whether positions held through combos are shown as combo positions (the size columns sum them).
 */
public class PositionSettings implements ISetting {
	private boolean m_comboPositionEnabled;

	public boolean isComboPositionEnabled() { return m_comboPositionEnabled; }
	public void setComboPositionEnabled( boolean comboPositionEnabled) { m_comboPositionEnabled = comboPositionEnabled; }
}
