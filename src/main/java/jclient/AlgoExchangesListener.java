package jclient;

import norrivio.algo.AlgoExchanges;

/**
 * Learns which exchanges the server allows for algorithmic orders.
 */
public interface AlgoExchangesListener
{
	void exchangesReceived(AlgoExchanges algoExchanges);
}
