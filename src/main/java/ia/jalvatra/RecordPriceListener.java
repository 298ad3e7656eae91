package ia.jalvatra;

import jclient.BaseRecord;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;

/** Hands each change of the underlying's record to its observer as a new record price. */
class RecordPriceListener implements RecordListener<BaseRecord> {
    final RecObserver owner;

    RecordPriceListener(RecObserver owner) {
        this.owner = owner;
    }

    @Override
    public void recordChanged() {
        owner.onRecordPrice(RecObserver.getUnderlying(owner).records().get(KeepAlivePreference.AS_IS));
    }
}
