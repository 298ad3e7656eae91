package jclient;

import jsmart.ExchangeRegistry;

/**
 * The data services that the application shares between its windows and routers; each service is
 * one instance for the life of the application.
 */
public class ClientServices
{
	private final ExchangeRegistry exchangeRegistry = new ExchangeRegistry();

	/** The exchanges that the data services know, which the historical data router routes to. */
	public ExchangeRegistry getExchangeRegistry() {
		return exchangeRegistry;
	}
}
