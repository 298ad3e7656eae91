package talrenex;

import brokerage.AccountSummary;

import feature.combo.position.ComboPositionAggregation;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

import talrenex.calc.Price;

/**
 * The trading summary of one account: its account values (net liquidation and the rest) and the
 * values of the contracts the account has traded, as the portfolio registers them in the
 * application's position values store. A contract stays there once traded, also after its
 * position closes.
 */
public class AccountTradingSummary extends AccountSummary implements PositionOwner
{
    private final AccountSpec account;

    public AccountTradingSummary( AccountSpec account)
    {
        this.account = account;
    }

    public AccountSpec getAccount()
    {
        return account;
    }

    /**
     * Runs the task on the event thread once the summary is complete. Its values are read from the
     * position values store as they are asked for, so it always is: the task runs next.
     */
    public void whenDone( Runnable task)
    {
        javax.swing.SwingUtilities.invokeLater( task);
    }

    /** @return the values of the account's position in the contract, or null if it was not traded */
    public PositionValues getPositionValues( int conid)
    {
        return ClientApp.getInstance().getPositionValuesStore().find( account, conid);
    }

    /** @return the P&L over the contract's trades, or null if the account's values of it are not kept by trades */
    public ContractPnLCalc getContractTrades( int conid)
    {
        PositionValues values = getPositionValues( conid);
        return values instanceof ContractPnLCalc ? (ContractPnLCalc) values : null;
    }

    /** @return true if the account has traded both contracts */
    public boolean isTraded( int conid1, int conid2)
    {
        return getPositionValues( conid1) != null && getPositionValues( conid2) != null;
    }

    /** @return true if the account holds open positions in both contracts */
    public boolean containsPair( int conid1, int conid2)
    {
        return isOpen( conid1) && isOpen( conid2);
    }

    private boolean isOpen( int conid)
    {
        PositionValues values = getPositionValues( conid);
        return values != null && !values.isClosed();
    }

    /**
     * @return the average cost per unit of the account's position in the instrument (the cost
     *         over the multiplier), or {@link Price#UNAVAILABLE} when there is no open position
     */
    public Price getAverageCost( Instrument2 instrument, ComboPositionAggregation aggregation)
    {
        PositionValues values = Instrument2.isEmpty( instrument) ? null : getPositionValues( instrument.getConid());
        if (values == null || values.isClosed())
        {
            return Price.UNAVAILABLE;
        }
        double cost = values.getAverageCost();
        if (!Log.isValid( cost))
        {
            return Price.UNAVAILABLE;
        }
        double multiplier = values.getMultiplier();
        return new Price( multiplier == 0.0 ? cost : cost / multiplier);
    }

    /** @return the account's signed position in the contract, or NaN if it was not traded */
    public double getPosition( int conid)
    {
        PositionValues values = getPositionValues( conid);
        return values == null ? Double.NaN : values.getAggregatedValue( ComboPositionAggregation.NONE);
    }
}
