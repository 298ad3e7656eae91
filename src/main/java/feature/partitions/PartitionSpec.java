package feature.partitions;

import jalrotor.def.AccountSpec;

/**
 * The spec of one partition (portfolio): the account or model it stands for and, once the partition
 * is made, the partition that defines it.
 */
public class PartitionSpec {
	private final AccountSpec m_accountSpec;
	private Partition m_definition;

	public PartitionSpec(AccountSpec accountSpec) {
		m_accountSpec = accountSpec;
	}

	public AccountSpec getAccountSpec() { return m_accountSpec; }

	/** @return the partition made for this spec, null until it is made */
	public Partition getDefinition() { return m_definition; }

	public void setDefinition(Partition definition) { m_definition = definition; }

	@Override
	public String toString() {
		return "DesktopWindow[" + (m_accountSpec == null ? "" : m_accountSpec.getLabel()) + "]";
	}

	private Investor m_investor;

	/** The investor of the window's account; one without positions until one is set. */
	public Investor getInvestor() {
		return m_investor != null ? m_investor : new Investor(m_accountSpec, 0);
	}

	public void setInvestor(Investor investor) {
		m_investor = investor;
	}
}
