package trader.common.data;

import jclient.Instrument2;

/**
 * Receives the answer to a contract query: the contract, or the reason why it was rejected.
 */
public interface ContractQueryListener {

    void onContract(Instrument2 contract);

    void onRejected(String message);
}
