package jalrotor.trades;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import feature.filestorage.ExportCapability;
import feature.filestorage.FileStorage;
import feature.filestorage.FileStorages;

import jclient.ClientApp;
import jclient.OpenOrder;

import jutils.Log;

import talrenex.ExecReportElement;
import talrenex.ExecState;

/**
 * The execution reports of one day, kept in FileStorages under the day's key and the EX_REPORT
 * type. Like ComboTransferStorage, opening a key again gives the same storage with the new date.
 */
public class DayExecReportStorage extends FileStorage implements ExportCapability, Exportable, TodayReportStorage {

	public static final String REPORT_TYPE = "EX_REPORT";

	private static final List<ExecReportElement> EMPTY_REPORTS = Collections.emptyList();

	private Date date;

	private boolean today;

	private boolean enabled = true;

	private ComboTransferStorage comboTransfer;

	protected DayExecReportStorage(String key, Date date, boolean today) {
		super(key, REPORT_TYPE);
		this.date = date;
		this.today = today;
	}

	/**
	 * The storage kept under the key, made and registered when there is none; the given date
	 * replaces any date set earlier.
	 */
	public static synchronized DayExecReportStorage open(String key, Date date) {
		DayExecReportStorage storage = (DayExecReportStorage) FileStorages.get(key, REPORT_TYPE);
		if (storage == null) {
			return new DayExecReportStorage(key, date, false);
		}
		storage.date = date;
		return storage;
	}

	/**
	 * As open, and today marks whether the storage holds the current day.
	 */
	public static synchronized DayExecReportStorage openStorage(String key, Date date, boolean today) {
		DayExecReportStorage storage = open(key, date);
		storage.today = today;
		return storage;
	}

	public String getName() {
		return getKey();
	}

	/** The reports read so far, or null while nothing is loaded. */
	@SuppressWarnings("unchecked")
	public List<ExecReportElement> getReports() {
		return (List<ExecReportElement>) getData();
	}

	public boolean getToday() {
		return today;
	}

	public void setReports(ArrayList<ExecReportElement> reports) {
		setRecords(reports);
	}

	/** A copy of the reports as they stand now; empty while nothing is loaded. */
	public synchronized Object createSnapshot() {
		List<ExecReportElement> reports = getReports();
		return reports == null ? new ArrayList<ExecReportElement>() : new ArrayList<ExecReportElement>(reports);
	}

	/** What readers get in place of the reports while nothing is loaded. */
	public List<ExecReportElement> getFallback() {
		return EMPTY_REPORTS;
	}

	public boolean hasReport(long execKey) {
		List<ExecReportElement> reports = getReports();
		if (reports == null) {
			return false;
		}
		synchronized (this) {
			for (ExecReportElement report : reports) {
				if (report.getExecutionKey() != null && report.getExecutionKey().getValue() == execKey) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The attributes of the order of the report with the execution key, or null when no such
	 * report or order is known.
	 */
	public norrivio.Attributes getAttributes(long execKey) {
		List<ExecReportElement> reports = getReports();
		if (reports == null) {
			return null;
		}
		synchronized (this) {
			for (ExecReportElement report : reports) {
				if (report.getExecutionKey() != null && report.getExecutionKey().getValue() == execKey) {
					OpenOrder order = ClientApp.getInstance().getOrdersManager().getOrder(report.getOrderId());
					return order == null ? null : order.getAttributes();
				}
			}
		}
		return null;
	}

	/** The load state that observers get after each push of this day's reports. */
	public ExecState getState() {
		if (isPending()) {
			return ExecState.PENDING;
		}
		return isReady() ? ExecState.READY : ExecState.DISABLED;
	}

	/** True until the first records of the day arrive. */
	public boolean isPending() {
		return getData() == null;
	}

	/** False once disabled, such as while fill-ups after a reconnect rewrite the day. */
	public boolean isReady() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Joins the day's combo transfers, which stay unready while this storage is not ready. */
	public void setComboTransfer(ComboTransferStorage comboTransfer) {
		this.comboTransfer = comboTransfer;
		if (comboTransfer != null) {
			comboTransfer.setListener(this);
		}
	}

	/** Drops the day's reports and its combo transfers, such as for the day left behind overnight. */
	public void release() {
		if (comboTransfer != null) {
			comboTransfer.setListener(null);
			comboTransfer = null;
		}
		reset();
	}

	/**
	 * Writes the day's reports of the accounts that the mode reads, one a line, to the file named
	 * after the day's key in the user's export folder; returns the file, or null when nothing is
	 * loaded or the file cannot be written.
	 */
	public File export(ReadingMode mode) {
		List<ExecReportElement> reports = getReports();
		if (reports == null) {
			return null;
		}
		File file = new File(ClientApp.getInstance().getUserDirs().getDefaultExportDirectory(), getKey() + ".trades");
		try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
			synchronized (this) {
				for (ExecReportElement report : reports) {
					if (mode.matches(report.getAccount())) {
						out.println(report);
					}
				}
			}
		} catch (IOException e) {
			Log.err("Trades of " + getKey() + " not exported: " + e);
			return null;
		}
		return file;
	}

	@Override
	public String toString() {
		return super.toString() + (today ? ", today " : ", ") + date;
	}
}
