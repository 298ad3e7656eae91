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
	PartitionGroupedByStrategy,
	ModelPage;

	/** Whether the page's rows can be narrowed by the toolbar's filter: the pages of positions. */
	public boolean supportFilter() {
		return this != ModelSetupPage && this != ReAllocationPage;
	}

	/** Whether the page is picked with the view selectors: every page but the setup and reallocation ones. */
	public boolean supportViewSelector() {
		return this != ModelSetupPage && this != ReAllocationPage;
	}
}
