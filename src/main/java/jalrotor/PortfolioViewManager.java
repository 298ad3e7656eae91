package jalrotor;

import portfolio.view.ViewType;

/**
 * The portfolio view of the session that the account and portfolio windows show: its view type
 * and the partition it narrows to. The account filters read it.
 */
public class PortfolioViewManager
{
	private final PortfolioView currentView = new PortfolioView();

	/** The view the windows show now. */
	public PortfolioView getCurrentView()
	{
		return currentView;
	}

	public PortfolioView viewSettings()
	{
		return currentView;
	}

	public PortfolioView portfolioView()
	{
		return currentView;
	}

	/**
	 * A view of the portfolio: the view type the selector chose, My_Account until one is chosen,
	 * and the partition selection, ALL until a partition is chosen.
	 */
	public static class PortfolioView
	{
		private volatile ViewType viewType = ViewType.My_Account;
		private volatile PartitionSelection partition = PartitionSelection.ALL;

		public ViewType getViewType()
		{
			return viewType;
		}

		public ViewType getType()
		{
			return getViewType();
		}

		public ViewType viewType()
		{
			return getViewType();
		}

		public void setViewType( ViewType viewType)
		{
			this.viewType = viewType == null ? ViewType.My_Account : viewType;
		}

		public PartitionSelection getPartition()
		{
			return partition;
		}

		/** Null stands for no partition: ALL. */
		public void setPartition( PartitionSelection partition)
		{
			this.partition = partition == null ? PartitionSelection.ALL : partition;
		}
	}
}
