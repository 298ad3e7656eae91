package brokerage;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

/**
 * The portfolio of an account (its IB, away or pending positions), as the risk analysis reads it:
 * its positions may be read for the account alone or with its sub accounts, and its cash
 * positions are imported into the risk feed.
 */
public class Portfolio extends PortfolioView
{
    /** Which accounts' positions a lookup reads. */
    public enum PortfolioAccessor
    {
        /** The account's own positions and those of its sub accounts. */
        MAIN_AND_SUB_ACCOUNTS
    }

    private final AccountSpec accountSpec;

    public Portfolio( PortfolioType type, AccountSpec accountSpec)
    {
        super( type);
        this.accountSpec = accountSpec;
    }

    public AccountSpec getAccountSpec()
    {
        return accountSpec;
    }

    /** Whether the portfolio is that of one account rather than of the current one. */
    public boolean isAccountSpecific()
    {
        return accountSpec != null;
    }

    /** The kind the risk analysis reads: PENDING for the pending positions of transfers, REAL otherwise. */
    public PortfolioType getType()
    {
        return getPortfolioType() == PortfolioType.PENDING ? PortfolioType.PENDING : PortfolioType.REAL;
    }

    /** The position in the contract, where it is the account's (and sub account's) or of no account. */
    public PriceUtils getPosition( String accountId, int conid, String subAccount)
    {
        PriceUtils position = getPosition( conid);
        if (position == null || AccountSpec.isNull( position.getAccount()))
        {
            return position;
        }
        return position.getAccount().equals( new AccountSpec( accountId, subAccount)) ? position : null;
    }

    /** The cash of an account's own portfolio is imported from its fx positions. */
    public boolean canImportCash()
    {
        return isReal();
    }
}
