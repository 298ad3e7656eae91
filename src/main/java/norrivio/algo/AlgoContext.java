package norrivio.algo;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;
import jclient.OptionQuote;

/**
 * What an algorithm's attributes are worked out for: the order's account and contract, and the
 * order's values where there is an order (a context without one has no action, type or quantity,
 * and its prices are unset).
 */
public interface AlgoContext
{
    AccountSpec getAccountSpec();

    Instrument2 getInstrument();

    /** The order's action (BUY, SELL ...); null without an order. */
    default String getAction()
    {
        return null;
    }

    default String getSymbol()
    {
        Instrument2 instrument = getInstrument();
        return instrument == null ? null : instrument.getSymbol();
    }

    /** The order's type, in the form the context keeps it; null without an order. */
    default Object getOrderType()
    {
        return null;
    }

    default int getQuantity()
    {
        return 0;
    }

    default double getLimitPrice()
    {
        return OptionQuote.UNSET;
    }

    default double getAuxPrice()
    {
        return OptionQuote.UNSET;
    }

    default double getStopPrice()
    {
        return OptionQuote.UNSET;
    }

    default double getDiscretionaryAmount()
    {
        return OptionQuote.UNSET;
    }
}
