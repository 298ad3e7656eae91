package pelbetec.privatehk;

import jclient.Instrument2;
import jclient.record.RecordListener;

import jutils.Log;

import torlerel.TorleRelType;

/**
 * Keeps the contract's market data subscribed until its fixed income generic tick has a value,
 * then ends the subscription and the tick listener of its action.
 */
class TorleRelRequest implements RecordListener<Object> {
    final TorleRelSubscription owner;
    private final Instrument2 contract;
    private final TorleRelListener listener;

    TorleRelRequest(TorleRelSubscription owner, Instrument2 contract, TorleRelListener listener) {
        this.owner = owner;
        this.contract = contract;
        this.listener = listener;
    }

    @Override
    public void recordChanged() {
        if (Log.isSet(contract.marketData().torleRelValue())) {
            contract.removeRecordListener(this);
            contract.getRecord().getGenericTicks().unsubscribe(TorleRelType.FIXED_INCOME_TICK, listener);
        }
    }
}
