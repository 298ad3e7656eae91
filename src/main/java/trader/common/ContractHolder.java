package trader.common;

import jclient.Instrument2;

/**
 * Holds the contract that a view shows.
 */
public interface ContractHolder {

    Instrument2 getContract();
}
