package feature.models.checkbalance;

import ji18n.Language;

/**
 * The outcome of a balance check: passed, skipped, or found models out of balance, or failed.
 */
public enum BalanceCheckStatus {
	PASSED("Balance_check_passed"),
	SKIPPED("Balance_check_skipped"),
	UNBALANCED("Some_Models_are_unbalanced"),
	FAILED("Balance_check_failed");

	private final String m_key;

	BalanceCheckStatus(String key) {
		m_key = key;
	}

	/** The text that the status view shows. */
	public String getText() {
		return Language.get(m_key);
	}
}
