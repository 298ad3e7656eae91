package belvalio;

import mivalia.ISetting;

/**
 * How the greek columns show their values: in the position's own (native) currency or the base currency.
 */
public class GreekSettings implements ISetting {
	private boolean m_nativeCurrency;

	public boolean isNativeCurrency() { return m_nativeCurrency; }
	public void setNativeCurrency( boolean nativeCurrency) { m_nativeCurrency = nativeCurrency; }
}
