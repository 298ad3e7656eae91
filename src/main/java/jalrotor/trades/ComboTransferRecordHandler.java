package jalrotor.trades;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.filestorage.RecordHandler;

import talrenex.ComboTransferReport;

/**
 * Keeps the resolved combo transfers of a storage by their position.
 */
final class ComboTransferRecordHandler implements RecordHandler {
	final ComboTransferStorage storage;

	ComboTransferRecordHandler(ComboTransferStorage storage) {
		this.storage = storage;
	}

	@Override
	public Object getRecords() {
		return ComboTransferStorage.getPositionMap(storage);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void addRecord(Object record) {
		ComboTransferReport transfer = (ComboTransferReport) record;
		synchronized (storage) {
			Map map = ComboTransferStorage.getPositionMap(storage);
			if (map == null) {
				map = ComboTransferStorage.setPositionMap(storage, new ConcurrentHashMap());
			}
			map.put(transfer.getPositionKey(), transfer);
		}
	}
}
