package trader.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.CurrencyValue;

/**
 * The cash of one group as a portfolio's cash data holds it: the amount of each account of the
 * group in each currency. {@link #EMPTY} stands for a group of which no cash is known.
 */
public class GroupCash
{
	public static final GroupCash EMPTY = new GroupCash();

	private final Map<String, CurrencyValue> values = new ConcurrentHashMap<String, CurrencyValue>();

	private static String key(String accountCode, String currency)
	{
		return accountCode + '/' + (currency == null ? null : currency.toUpperCase());
	}

	/** Keeps the value as the cash of its account in its currency, replacing the one before. */
	public void put(CurrencyValue value)
	{
		if (this != EMPTY)
		{
			values.put(key(value.getAccount().getCode(), value.getCurrency()), value);
		}
	}

	/**
	 * @param anyCase true to match the currency whatever its case
	 * @return the account's cash in the currency, null when none is known
	 */
	public CurrencyValue getAccountCash(String accountCode, String currency, boolean anyCase)
	{
		CurrencyValue value = values.get(key(accountCode, currency));
		return value == null || anyCase || value.getCurrency().equals(currency) ? value : null;
	}
}
