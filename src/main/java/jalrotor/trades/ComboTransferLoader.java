package jalrotor.trades;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import feature.filestorage.RecordLoader;

import jfix.SessionFixMessage;

import jutils.Log;

import talrenex.ComboTransferReport;
import talrenex.PositionKey;

/**
 * Reads a storage's combo transfer file, one message a line, into transfers by position; the
 * storage counts as loaded once the file was read.
 */
final class ComboTransferLoader implements RecordLoader<StorageContext> {
	final ComboTransferStorage storage;

	ComboTransferLoader(ComboTransferStorage storage) {
		this.storage = storage;
	}

	@Override
	public Object load(StorageContext context) {
		String fileName = ComboTransferStorage.getStorageKey(storage);
		Map<PositionKey, ComboTransferReport> records = new LinkedHashMap<PositionKey, ComboTransferReport>();
		if (Files.exists(Paths.get(fileName))) {
			try {
				for (String line : Files.readAllLines(Paths.get(fileName), StandardCharsets.UTF_8)) {
					if (line.trim().length() == 0) {
						continue;
					}
					ComboTransferReport transfer = new ComboTransferReport(ComboTransferStorage.createRecord(new SessionFixMessage(line)));
					records.put(transfer.getPositionKey(), transfer);
				}
			} catch (IOException e) {
				Log.error("Failed to read combo transfer file " + fileName, e);
				return null;
			}
		}
		storage.setLoaded(true);
		return records;
	}
}
