package feature.models.checkbalance;

/**
 * One model of an account that the balance check lists, with how far it stands off its target.
 */
public class BalanceEntry {
	private final String m_account;
	private final String m_model;
	private final String m_description;

	public BalanceEntry(String account, String model, String description) {
		m_account = account;
		m_model = model;
		m_description = description;
	}

	public String getAccount() { return m_account; }
	public String getModel() { return m_model; }
	public String getDescription() { return m_description; }

	@Override
	public String toString() {
		return m_account + (m_model == null ? "" : "." + m_model) + ": " + m_description;
	}
}
