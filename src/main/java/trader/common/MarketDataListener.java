package trader.common;

import java.util.Set;

import jclient.ContractMeta;
import jclient.Instrument2;
import jclient.TickData;
import jclient.record.RecordBatch;

/**
 * Told of each market data update of a contract and its derivatives.
 */
public interface MarketDataListener {

    /**
     * @param subject the contract that the update is for
     * @param derivative the derivative of the subject that the update reached through, if any
     * @param added the contracts that joined the subscription
     * @param removed the contracts that left it
     * @param meta the contract details that came
     * @param ticks the ticks that came
     */
    void onMarketDataUpdate(Instrument2 subject, Instrument2 derivative,
                            Set<Instrument2> added, Set<Instrument2> removed,
                            RecordBatch<ContractMeta> meta,
                            RecordBatch<TickData> ticks);
}
