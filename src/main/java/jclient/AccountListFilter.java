package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The session's accounts that account lists show: those the server added, less the excluded ones
 * (ClientApp.isExcluded).
 */
public class AccountListFilter
{
	private final ClientApp app;

	public AccountListFilter( ClientApp app)
	{
		this.app = app;
	}

	/** The codes of the accounts that pass, in the order the server added them. */
	public List<String> getAccounts()
	{
		List<String> result = new ArrayList<String>();
		for (String id : app.getAccountIds())
		{
			if (!ClientApp.isExcluded( id))
			{
				result.add( id);
			}
		}
		return result;
	}

	/** Whether the trader's main account is among the accounts that pass. */
	public boolean containsMainAccount()
	{
		String main = app.getClientConfig().getAccountId();
		return main != null && getAccounts().contains( main);
	}

	/** Whether the account is one of the accounts that pass. */
	public boolean matches( jalrotor.def.AccountSpec account)
	{
		return account != null && getAccounts().contains( account.getAccountCode());
	}

	/** Whether the account passes (matches), as the portfolio's answers ask it. */
	public boolean accepts( jalrotor.def.AccountSpec account)
	{
		return matches( account);
	}
}
