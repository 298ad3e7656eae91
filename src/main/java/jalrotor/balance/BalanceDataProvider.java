package jalrotor.balance;

import java.util.Collections;
import java.util.Set;

import jalrotor.AccountSummaryField;
import jalrotor.KeyValuePair;
import jalrotor.base.AccountTableModel;

import jclient.ClientApp;

/**
 * The values of the Balances table: the account's balance amounts, under the keys the cash
 * positions of the portfolios carry them.
 */
public class BalanceDataProvider extends AccountTableModel
{
    static final AccountSummaryField[] BALANCE_FIELDS = {
        new AccountSummaryField( "NetLiquidation"),
        new AccountSummaryField( "CashBalance"),
        new AccountSummaryField( "SettledCash"),
        new AccountSummaryField( "AccruedInterest"),
        new AccountSummaryField( "StockMarketValue"),
        new AccountSummaryField( "OptionMarketValue"),
        new AccountSummaryField( "UnrealizedPnL"),
        new AccountSummaryField( "RealizedPnL")
    };

    public BalanceDataProvider( ClientApp client)
    {
        super( client, BALANCE_FIELDS, true);
    }

    @Override
    protected Set<String> getSegmentTitles()
    {
        return Collections.emptySet();
    }

    /** Keys without a suffix go to the total column, like the margin table's. */
    @Override
    public void applyUpdate( KeyValuePair data)
    {
        String key = data.getFirstKey();
        if (key != null)
        {
            updateRow( key, 1, data);
        }
    }
}
