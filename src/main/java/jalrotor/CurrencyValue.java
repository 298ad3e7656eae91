package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * An amount of an account in one currency, as the cash data of a portfolio holds it.
 */
public class CurrencyValue
{
	private final AccountSpec account;
	private final String currency;
	private final double value;

	public CurrencyValue(AccountSpec account, String currency, double value)
	{
		this.account = account;
		this.currency = currency;
		this.value = value;
	}

	public AccountSpec getAccount()
	{
		return account;
	}

	public String getCurrency()
	{
		return currency;
	}

	public double getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return account + " " + value + " " + currency;
	}
}
