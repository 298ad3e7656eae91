/*
 * Wraps one instrument and its controller so that ThumbnailTableController.refresh(owner, data)
 * can run later, as a Runnable, wherever it is handed.
 */
package feature.lineup.thumbmkt;

import jclient.Instrument2;

class RefreshTask implements Runnable {
    final Instrument2 data;
    final ThumbnailTableController owner;

    RefreshTask(ThumbnailTableController aThumbnailTableController, Instrument2 aInstrument2) {
        this.owner = aThumbnailTableController;
        this.data = aInstrument2;
    }

    @Override // java.lang.Runnable
    public void run() {
        ThumbnailTableController.refresh(this.owner, this.data);
    }
}
