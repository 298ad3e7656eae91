package jclient;

import optionmodel.MarketDataFilter;

/**
 * A component (a tree or table) whose tooltips follow the market data of its model: the tooltip
 * kit listens to the model while the component owns the tooltip.
 */
public interface TooltipOwner
{
	/**
	 * The market data model of the component's rows; listeners added to it hear its changes.
	 */
	interface Model
	{
		void addListener(MarketDataFilter listener);

		void removeListener(MarketDataFilter listener);
	}

	Model getModel();

	boolean isDisposed();
}
