package brokerage;

import jalrotor.def.AccountSpec;

/**
 * A position as it is exported (to DDE): the account's position in a contract, with the DDE id of
 * its row. Integer.MAX_VALUE marks a position that has no id yet.
 */
public class ExportablePortfolioPosition extends PriceUtils
{
    private int ddeId = Integer.MAX_VALUE;

    public ExportablePortfolioPosition( AccountSpec account, int conid)
    {
        super( account, conid);
    }

    public int getDdeId()
    {
        return ddeId;
    }

    public void setDdeId( int ddeId)
    {
        this.ddeId = ddeId;
    }

    /** What identifies the position among all that are exported: its account and its contract. */
    public String getKey()
    {
        return getAccountId() + "!" + getConid();
    }

    /** The row the position is shown in: its account and its symbol. */
    public String getRowKey()
    {
        return getAccountId() + "!" + getSymbol();
    }
}
