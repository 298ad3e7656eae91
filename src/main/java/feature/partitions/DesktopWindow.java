package feature.partitions;

import feature.pb.data.BacktestingToolTemplate;

import jalrotor.def.AccountSpec;

/**
 * The spec of one partition (portfolio): the account or model it stands for and, for a portfolio
 * that the portfolio builder deployed, the template that defines it.
 */
public class DesktopWindow {
	private final AccountSpec m_accountSpec;
	private BacktestingToolTemplate m_definition;

	public DesktopWindow(AccountSpec accountSpec) {
		m_accountSpec = accountSpec;
	}

	public AccountSpec getAccountSpec() { return m_accountSpec; }

	/** @return the template that defines the portfolio, null for a plain account or model */
	public BacktestingToolTemplate getDefinition() { return m_definition; }

	public void setDefinition(BacktestingToolTemplate definition) { m_definition = definition; }

	@Override
	public String toString() {
		return "DesktopWindow[" + (m_accountSpec == null ? "" : m_accountSpec.getLabel()) + "]";
	}
}
