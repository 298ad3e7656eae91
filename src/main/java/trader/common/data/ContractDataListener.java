package trader.common.data;

import jclient.Instrument2;

/**
 * Told when the data of a contract was loaded.
 */
public interface ContractDataListener {

    void contractLoaded(Instrument2 contract);
}
