package jclient;

import elrelin.DialogView;

import jalrorio.proxy.ProxyClient;

/**
 * Makes the sink that takes the result of a contract selection: for an order of the contract
 * (answering the messenger the selection came from), or for a proxy client.
 */
public interface ResultSinkFactory
{
	ResultSink createOrderSink(ContractReference contract, Messenger sourceMessenger, DialogView view);

	ResultSink createProxySink(ContractReference contract, ProxyClient proxy, DialogView view);
}
