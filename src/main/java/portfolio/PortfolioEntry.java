package portfolio;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;

/**
 * A position of the portfolio as a row is found by: the account that holds it and its contract.
 */
public interface PortfolioEntry
{
    AccountSpec getAccountSpec();

    Instrument2 getContract();
}
