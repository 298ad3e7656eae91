/*
 * Adapts a TradeStorage to the DataHolder interface by reading and replacing its report list and
 * its set of storage keys through static TradeStorage accessors. Every method is synchronized on
 * this holder, so concurrent calls from the storage framework run one at a time.
 */
package jalrotor.trades;

import feature.filestorage.DataHolder;

import java.util.ArrayList;
import java.util.List;

import talrenex.ExecReportElement;

/**
 * Gives the storage framework access to the trades held by a trade storage.
 */
class TradeDataStore implements DataHolder {

    final TradeStorage storage;

    TradeDataStore(TradeStorage storage) {
        this.storage = storage;
    }

    @Override
    public synchronized Object getData() {
        return storage.getAll();
    }

    @Override
    public synchronized void setData(Object data) {
        // The incoming list is copied into a new ArrayList, so later changes to the caller's list
        // do not reach the storage; null clears the data.
        TradeStorage.setData(storage, data == null? null : new ArrayList((List) data));
    }

    @Override
    public synchronized void add(Object o) {
        int skip = TradeBase.getMode();
        List<ExecReportElement> data = TradeStorage.getData(storage);
        // With a zero mode a missing list is created before the add. The key goes into the id set
        // whether or not it was already there, so duplicate reports are appended again.
        if (skip == 0 && data == null) {
            TradeStorage.setData(storage, new ArrayList<ExecReportElement>());
        }
        data = TradeStorage.getData(storage);
        data.add((ExecReportElement) o);
        TradeStorage.getIds(storage).add(((ExecReportElement) o).getStorageKey());
    }

    @Override
    public synchronized void addAll(Iterable data) {
        int skip = TradeBase.getPopupWidth();
        Iterable iterableData = data;
        // With a non-zero popup width, null input adds nothing, and the list is created on demand
        // inside the loop.
        if (skip != 0) {
            if (iterableData == null) {
                return;
            }
            iterableData = data;
        }
        for (ExecReportElement report: (Iterable<ExecReportElement>) iterableData) {
            // reports whose storage key is already known are not added again
            if (skip == 0 || TradeStorage.getIds(storage).add(report.getStorageKey())) {
                List<ExecReportElement> data1 = TradeStorage.getData(storage);
                if (skip != 0) {
                    if (data1 == null) {
                        TradeStorage.setData(storage, new ArrayList<ExecReportElement>());
                    }
                    data1 = TradeStorage.getData(storage);
                }
                data1.add(report);
            }
            // With a zero width the key check is bypassed and the loop stops after the first
            // report, so at most one report is appended per call.
            if (skip == 0) {
                break;
            }
        }
    }
}
