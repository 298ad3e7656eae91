package trader.common;

import jclient.Instrument2;

/**
 * Gives the contract that a filter of executions follows.
 */
public interface ContractSource {

    Instrument2 getContract();
}
