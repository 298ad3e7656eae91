package belvalio;

import mivalia.DontObfuscate;

/**
 * The contract of a time and sales combo as older settings saved it, field by field; the settings
 * reader fills it, and the content turns it into a combo key.
 */
public class ComboDataKey implements DontObfuscate {
	private String m_secType;
	private String m_expiry;
	private double m_strike;
	private String m_right;
	private String m_multiplier;
	private String m_currency;
	private String m_tradingClass;
	private String m_localSymbol;

	public String getSecType() { return m_secType; }
	public String getExpiry() { return m_expiry; }
	public double getStrike() { return m_strike; }
	public String getRight() { return m_right; }
	public String getMultiplier() { return m_multiplier; }
	public String getCurrency() { return m_currency; }
	public String getTradingClass() { return m_tradingClass; }
	public String getLocalSymbol() { return m_localSymbol; }
}
