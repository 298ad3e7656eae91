package brokerage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.CurrencyValue;

import trader.cache.GroupCash;

/**
 * The cash of a portfolio: the cash of each account by currency, the cash of the accounts of each
 * group, and the pending and reserved cash of the portfolio's account by currency.
 */
public class PortfolioCashData
{
	private final PortfolioView owner;
	private final GroupCash accounts = new GroupCash();
	private final Map<String, GroupCash> groups = new ConcurrentHashMap<String, GroupCash>();
	private final Map<String, CurrencyValue> pending = new ConcurrentHashMap<String, CurrencyValue>();
	private final Map<String, CurrencyValue> reserved = new ConcurrentHashMap<String, CurrencyValue>();

	PortfolioCashData(PortfolioView owner)
	{
		this.owner = owner;
	}

	/** Keeps the cash of the value's account: a group's under the group, others by account. */
	public void put(CurrencyValue value)
	{
		if (value.getAccount().isGroup())
		{
			groups.computeIfAbsent(value.getAccount().getGroupName(), name -> new GroupCash()).put(value);
		}
		else
		{
			accounts.put(value);
		}
	}

	/** @return the cash of the portfolio's account in the currency, null when none is known */
	public CurrencyValue getCash(String currency)
	{
		String code = owner.getState().getAccountCode();
		CurrencyValue value = accounts.getAccountCash(code, currency, true);
		GroupCash group = getGroup(code);
		return value != null || group == GroupCash.EMPTY ? value : group.getAccountCash(code, currency, true);
	}

	/** @return the cash of the accounts of the group, {@link GroupCash#EMPTY} when none is known */
	public GroupCash getGroup(String groupName)
	{
		GroupCash group = groupName == null ? null : groups.get(groupName);
		return group == null ? GroupCash.EMPTY : group;
	}

	/** @return the cash of the account in the currency, null when none is known */
	public CurrencyValue getAccountCash(String accountCode, String currency, boolean anyCase)
	{
		return accounts.getAccountCash(accountCode, currency, anyCase);
	}

	/** The pending cash of the portfolio's account by currency. */
	public Map<String, CurrencyValue> getPending()
	{
		return pending;
	}

	/** The reserved cash of the portfolio's account by currency. */
	public Map<String, CurrencyValue> getReserved()
	{
		return reserved;
	}
}
