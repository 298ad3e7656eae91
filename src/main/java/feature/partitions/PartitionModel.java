package feature.partitions;

import feature.pb.data.BacktestingToolTemplate;

import jalrotor.def.AccountSpec;

/**
 * A model of a partitioned account that follows an investment strategy: the model's account spec and
 * the backtesting tool template that it trades; its properties are the model's (such as its sync dates).
 */
public class PartitionModel extends PartitionRequest {
	private final BacktestingToolTemplate m_strategy;

	public PartitionModel(AccountSpec accountSpec, BacktestingToolTemplate strategy) {
		super(accountSpec);
		m_strategy = strategy;
	}

	public BacktestingToolTemplate getStrategy() { return m_strategy; }

	@Override
	public String toString() {
		return "PartitionModel[" + (getAccountSpec() == null ? "" : getAccountSpec().getLabel()) + " " + (m_strategy == null ? "" : m_strategy.getName()) + "]";
	}
}
