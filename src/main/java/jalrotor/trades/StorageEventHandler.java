/*
 * Loads a trade storage when a storage event arrives, casting the event's reading mode to
 * ReadingMode; the event type is not read.
 */
package jalrotor.trades;

import feature.filestorage.StorageEvent;
import feature.filestorage.StorageEventListener;
import feature.filestorage.StorageReadingMode;

class StorageEventHandler implements StorageEventListener {

    final TradeStorage storage;

    StorageEventHandler(TradeStorage storage) {
        this.storage = storage;
    }

    @Override
    public synchronized void handle(StorageEvent type, StorageReadingMode mode) {
        int flag = TradeBase.getMode();
        boolean isLoaded = storage.isLoaded();
        // With a zero mode, a storage that is already loaded or whose id is among the active ids
        // is skipped; with a non-zero mode only isLoaded decides.
        if (flag == 0) {
            if (isLoaded) {
                return;
            }
            isLoaded = TradeStorage.getActiveIds().contains(storage.getId());
        }
        if (!isLoaded) {
            storage.load((ReadingMode) mode);
        }
    }
}
