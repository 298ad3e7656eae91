package feature.partitions;

import feature.pb.data.BacktestingToolTemplate;

import jalrotor.def.AccountSpec;

/**
 * A model of a partitioned account that follows an investment strategy: the model's account spec and
 * the backtesting tool template that it trades.
 */
public class PartitionModel {
	private final AccountSpec m_accountSpec;
	private final BacktestingToolTemplate m_strategy;

	public PartitionModel(AccountSpec accountSpec, BacktestingToolTemplate strategy) {
		m_accountSpec = accountSpec;
		m_strategy = strategy;
	}

	public AccountSpec getAccountSpec() { return m_accountSpec; }
	public BacktestingToolTemplate getStrategy() { return m_strategy; }

	@Override
	public String toString() {
		return "PartitionModel[" + (m_accountSpec == null ? "" : m_accountSpec.getLabel()) + " " + (m_strategy == null ? "" : m_strategy.getName()) + "]";
	}
}
