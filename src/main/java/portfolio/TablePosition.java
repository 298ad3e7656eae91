package portfolio;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;

/**
 * A position that a portfolio table shows: the account (or model) that holds it and its contract.
 */
public interface TablePosition {

    AccountSpec getAccountSpec();

    Instrument2 getContract();
}
