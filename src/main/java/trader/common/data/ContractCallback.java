package trader.common.data;

import jclient.Instrument2;

/**
 * Receives a contract that was asked for.
 */
public interface ContractCallback {

    void onContract(Instrument2 contract);
}
