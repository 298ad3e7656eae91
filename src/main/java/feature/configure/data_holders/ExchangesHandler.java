/*
 * Receives algo exchange data and feeds the algorithms of every exchange into the owning
 * FilterBar, then updates the bar once.
 */
package feature.configure.data_holders;

import norrivio.algo.AlgoExchange;
import norrivio.algo.AlgoExchanges;

import jclient.AlgoExchangesListener;

class ExchangesHandler implements AlgoExchangesListener
{
	final FilterBar owner;

	ExchangesHandler(FilterBar obj)
	{
		owner = obj;
	}

	@Override
	public void exchangesReceived(AlgoExchanges algoExchanges)
	{
		// A null payload is ignored and the bar is not updated.
		if (algoExchanges == null)
			return;
		for (AlgoExchange algoExchange : algoExchanges.getExchanges().values())
		{
			FilterBar.addItems(owner, algoExchange.getAlgorithms().values());
		}
		owner.update();
	}
}
