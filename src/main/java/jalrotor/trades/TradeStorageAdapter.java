/*
 * Adapts a TodayReportStorage to the file-storage StorageContent interface: getContent returns a
 * new snapshot from the storage on each call, while the add and remove callbacks do nothing.
 */
package jalrotor.trades;

import feature.filestorage.StorageContent;

class TradeStorageAdapter implements StorageContent {
	final TodayReportStorage source;

	TradeStorageAdapter(TodayReportStorage trade) {
		this.source = trade;
	}

	@Override // feature.filestorage.StorageContent
	public synchronized Object getContent() {
		return this.source.createSnapshot();
	}

	@Override // feature.filestorage.StorageContent
	public void onAddedAll(Iterable iterable) {
	}

	@Override // feature.filestorage.StorageContent
	public synchronized void onAdded(Object item) {
	}

	@Override // feature.filestorage.StorageContent
	public synchronized void onRemoved(Object item) {
	}
}
