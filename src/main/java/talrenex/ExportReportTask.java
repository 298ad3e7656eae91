package talrenex;

import feature.filestorage.ExportCapability;
import feature.filestorage.FileStorage;

import jalrotor.trades.DayExecReportStorage;
import jalrotor.trades.ReadingMode;
import jalrotor.trades.TradeDaysMgr;

import jutils.Log;
import jutils.NamedThread;

import trader.common.tag.TagDescription;

import twslaunch.jutils.SessionInfo;

/**
 * Loads the stored execution reports and exports each one that supports
 * it for the given account mode.
 */

final class ExportReportTask extends NamedThread {

	final ReadingMode account;

	ExportReportTask(String name, ReadingMode account) {
		super(name);
		this.account = account;
	}

	@Override public void run() {

		for (TagDescription tag : TradeDaysMgr.storageTags) {
			String filePath = tag.getKey();
			// The current session's own storage key is skipped.
			if (Log.safeEquals(SessionInfo.getKey(), filePath)) continue;

			// Anything stored under EX_REPORT is cast to DayExecReportStorage; any other type throws
			// and ends the loop.
			DayExecReportStorage pos = (DayExecReportStorage) FileStorage.load(filePath, "EX_REPORT");
			// A key with nothing stored is skipped, and only positions that support export are
			// exported.
			if (pos != null) {
				if (pos.supports(ExportCapability.class)) {
					pos.export(account);
				}
			}
		}
	}
}
