package talrenex;

import java.util.Map;

import jalrotor.def.AccountSpec;

/**
 * The trading summaries of the accounts, looked up by account id.
 */
public class AccountSummaries
{
    private final Map<AccountSpec, AccountTradingSummary> summaries;

    public AccountSummaries( Map<AccountSpec, AccountTradingSummary> summaries)
    {
        this.summaries = summaries;
    }

    /** @return the summary of the account, or null if none is kept */
    public AccountTradingSummary get( String accountId)
    {
        if (accountId == null)
        {
            return null;
        }
        for (Map.Entry<AccountSpec, AccountTradingSummary> entry : summaries.entrySet())
        {
            if (accountId.equals( entry.getKey().getAccountId()))
            {
                return entry.getValue();
            }
        }
        return null;
    }
}
