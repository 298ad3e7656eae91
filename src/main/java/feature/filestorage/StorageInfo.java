package feature.filestorage;

import twslaunch.jutils.MessageWriter;

/**
 * The diagnostics section of the file storages: each open storage, by type and key.
 */
public class StorageInfo
{
	public void dump(MessageWriter writer) {
		writer.writeLine("Open file storages:");
		for (FileStorage storage : FileStorages.all()) {
			writer.writeLine("  " + storage);
		}
	}
}
