package jfix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The market values of an account's contracts, now and at the previous close, by contract key;
 * combo transfers read them to value the positions they move.
 */
public class AccountMarketValues
{
	private final String account;
	private final Map<String, Double> marketValues = new ConcurrentHashMap<String, Double>();
	private final Map<String, Double> previousValues = new ConcurrentHashMap<String, Double>();

	public AccountMarketValues( String account)
	{
		this.account = account;
	}

	public String getAccount() { return account; }

	public Map<String, Double> getMarketValues() { return marketValues; }

	public Map<String, Double> getPreviousValues() { return previousValues; }

	/** Files the contract's value, keeping the one it replaces as the previous value. */
	public void update( String contractKey, double value)
	{
		Double old = marketValues.put( contractKey, value);

		if (old != null)
		{
			previousValues.put( contractKey, old);
		}
	}
}
