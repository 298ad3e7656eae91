package feature.models.checkbalance;

/**
 * A model that the balance check found out of balance, and why.
 */
public class BalanceIssue {
	private final String m_account;
	private final String m_model;
	private final String m_message;

	public BalanceIssue(String account, String model, String message) {
		m_account = account;
		m_model = model;
		m_message = message;
	}

	public String getAccount() { return m_account; }
	public String getModel() { return m_model; }
	public String getMessage() { return m_message; }
}
