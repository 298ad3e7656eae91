package jfix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.def.AccountSpec;

/**
 * The ledgers received for a set of accounts: one AccountValuesReport an account.
 */
public class LedgerSet
{
	private final Map<AccountSpec, AccountValuesReport> reports = new ConcurrentHashMap<AccountSpec, AccountValuesReport>();

	/** The report of the account; null when none was received. */
	public AccountValuesReport a( AccountSpec account)
	{
		return account == null ? null : reports.get( account);
	}

	/** Files the account's report, replacing an earlier one. */
	public void put( AccountSpec account, AccountValuesReport report)
	{
		reports.put( account, report);
	}

	public int size() { return reports.size(); }
}
