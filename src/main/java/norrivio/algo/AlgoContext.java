package norrivio.algo;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;

/**
 * What an algorithm's attributes are worked out for: the order's account and contract.
 */
public interface AlgoContext
{
    AccountSpec getAccountSpec();

    Instrument2 getInstrument();
}
