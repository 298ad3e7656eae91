package feature.performance.portfolio;

import jclient.ContractInfo;

/**
 * A position of the portfolio whose performance is analysed: its contract.
 */
public class PortfolioPosition
{
	private final ContractInfo contract;

	public PortfolioPosition(ContractInfo contract)
	{
		this.contract = contract;
	}

	public ContractInfo getContract()
	{
		return contract;
	}
}
