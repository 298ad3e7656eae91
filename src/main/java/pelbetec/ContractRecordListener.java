package pelbetec;

import jclient.record.RecordListener;

/**
 * Keeps the market data of a contract alive while its order waits for a price.
 */
final class ContractRecordListener implements RecordListener<Object> {
    final ContractPriceWatcher owner;

    ContractRecordListener(ContractPriceWatcher owner) {
        this.owner = owner;
    }
}
