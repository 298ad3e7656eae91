package jclient;

import jsmart.ExchangeRegistry;

/**
 * The data services that the application shares between its windows and routers; each service is
 * one instance for the life of the application.
 */
public class ClientServices
{
	private final ExchangeRegistry exchangeRegistry = new ExchangeRegistry();

	/** The services that callers look up by name. */
	private final java.util.Map<String, Object> named = java.util.Map.of(
		"OptionExerciseMgr", new trader.exercise.ExerciseManager(),
		"WebBrowserMgr", new jclient.action.WebBrowserMgr());

	/** The service of that name, null if there is none. */
	public Object getService(String name) {
		return named.get(name);
	}

	/** The exchanges that the data services know, which the historical data router routes to. */
	public ExchangeRegistry getExchangeRegistry() {
		return exchangeRegistry;
	}

	// (cycle-last B) the trading hours of contracts and their indicative contracts, one service
	private final cybezo.data.TradingHoursService tradingHours = new cybezo.data.TradingHoursService();

	public cybezo.data.TradingHoursService getTradingHours() {
		return tradingHours;
	}

	public cybezo.data.TradingHoursService getIndicativeContracts() {
		return tradingHours;
	}

}
