package belvalio;

import mivalia.DontObfuscate;

/**
 * The clearing house that an account clears a currency with.
 */
public class ClearingPair implements DontObfuscate {
	private String m_accountId;
	private String m_currency;
	private String m_clearingHouse;

	ClearingPair() {
	}

	public ClearingPair(String accountId, String currency, String clearingHouse) {
		m_accountId = accountId;
		m_currency = currency;
		m_clearingHouse = clearingHouse;
	}

	public String getAccountId() { return m_accountId; }
	public String getCurrency() { return m_currency; }
	public String getClearingHouse() { return m_clearingHouse; }
}
