package jalrotor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The exchange rates of the currencies of the account into its base currency, as the ExchangeRate
 * values of the portfolio updates give them. Double.MAX_VALUE marks a missing rate.
 */
public class CurrencyRates implements PriceConverter
{
	public static final String EXCHANGE_RATE_KEY = "ExchangeRate";

	private final Map<String, Double> rates = new ConcurrentHashMap<String, Double>();

	public double getRate(String currency)
	{
		Double rate = currency == null ? null : rates.get(currency);
		return rate == null ? Double.MAX_VALUE : rate;
	}

	/**
	 * The rate over the BASE entry, where the server quotes the base currency too (a rate of 2 with
	 * BASE at 0.5 gives 4); else Double.MAX_VALUE.
	 */
	public double getCrossRate(String currency)
	{
		double rate = getRate(currency);
		double base = getRate("BASE");
		return rate == Double.MAX_VALUE || base == Double.MAX_VALUE || base == 0 ? Double.MAX_VALUE : rate / base;
	}

	public void setRate(String currency, double rate)
	{
		rates.put(currency, rate);
	}

	/** The currencies that have a rate: the account's currencies (BASE, where the server quotes it, among them). */
	public java.util.Set<String> getCurrencies()
	{
		return new java.util.HashSet<String>(rates.keySet());
	}

	/** The amount times the currency's rate into the base currency; unchanged without a rate. */
	@Override
	public double convert(double amount, String currency)
	{
		double rate = getRate(currency);
		return rate == Double.MAX_VALUE ? amount : amount * rate;
	}

	@Override
	public boolean supports(String currency)
	{
		return getRate(currency) != Double.MAX_VALUE;
	}
}
