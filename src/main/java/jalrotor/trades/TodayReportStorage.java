package jalrotor.trades;

import java.util.ArrayList;
import java.util.List;

import talrenex.ExecReportElement;

/**
 * A day's storage of execution reports as its report index (ExecReportStorage) and its storage
 * content (TradeStorageAdapter) reach it; DayExecReportStorage is the one there is.
 */
public interface TodayReportStorage {
	String getName();

	/** Whether the storage holds the current day. */
	boolean getToday();

	/** The reports, or null while none are loaded. */
	List<ExecReportElement> getReports();

	void setReports(ArrayList<ExecReportElement> reports);

	/** A copy of the reports as they stand now. */
	Object createSnapshot();
}
