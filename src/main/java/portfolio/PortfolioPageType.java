package portfolio;

/**
 * The pages of the portfolio panel.
 */
public enum PortfolioPageType
{
	PortfolioPage,
	GroupedByModels,
	GroupedByMoneyManagers,
	ModelsByAccount,
	ModelSetupPage,
	ReAllocationPage,
	PartitionGroupedByContract,
	PartitionGroupedByStrategy
}
