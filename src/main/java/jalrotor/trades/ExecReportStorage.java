/*
 * Keeps the execution reports of one TodayReportStorage and indexes them three ways: by
 * ExecReportKey, by execution id string, and by day id. The full report list lives on the owner
 * through getReports and setReports, while the three maps live here, so add, remove and clear each
 * update the owner list and the maps together. Each map locks on its own, and add and remove touch
 * the maps one after another. Every method reads ChangeParameters.primaryMode() or secondaryMode()
 * first and branches on the value.
 */
package jalrotor.trades;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import talrenex.ExecReportElement;
import talrenex.ExecReportKey;
import talrenex.IExecReportStorage;

import twslaunch.jutils.CollectionHelper;

class ExecReportStorage implements IExecReportStorage {
	/**
	 * Filled only by add and emptied by remove and clear. Being a Hashtable, each single call
	 * locks on the map itself.
	 */
	private final Map<ExecReportKey, ExecReportElement> reportsByKey;
	private final Map<String, ExecReportElement> reportsByName;
	/**
	 * Buckets of reports sharing one day id, boxed to Long; a bucket is created on the first
	 * report of its day.
	 */
	private final Map<Long, List<ExecReportElement>> reportsByDay;
	/**
	 * Holds the shared list of all reports plus the name and today values shown by toString.
	 */
	final TodayReportStorage owner;

	ExecReportStorage(TodayReportStorage trade) {
		this.owner = trade;
		this.reportsByKey = new Hashtable();
		this.reportsByName = new Hashtable();
		this.reportsByDay = Collections.synchronizedMap(new HashMap());
	}

	@Override // talrenex.IExecReportStorage
	public void add(ExecReportKey executionKey, ExecReportElement execReport) {
		// With a non-zero primaryMode, a report whose isLateRevision() is false is dropped before
		// any list or map changes, and the key and id maps are filled only on this path.
		int mode = ChangeParameters.primaryMode();
		if (mode != 0) {
			if (!execReport.isLateRevision()) {
				return;
			}
			this.reportsByKey.put(executionKey, execReport);
			this.reportsByName.put(executionKey.getExecutionId(), execReport);
		}
		// The owner's list is created lazily on the first add and then read back from the owner,
		// so the report goes into whatever list the owner now holds.
		List<ExecReportElement> reports = this.owner.getReports();
		if (mode != 0) {
			if (reports == null) {
				this.owner.setReports(new ArrayList());
			}
			reports = this.owner.getReports();
		}
		reports.add(execReport);
		// The day index is updated after the owner list, so getByDay sees a report only once
		// getReports already does.
		indexByDay(execReport);
	}

	/**
	 * The first report of a day creates its bucket with capacity 2. For example, two reports with
	 * day id 5 end up in one list under key 5.
	 */
	private void indexByDay(ExecReportElement execReport) {
		int mode = ChangeParameters.primaryMode();
		List<ExecReportElement> reports = this.reportsByDay.get(execReport.getExecutionKey().getDayId());
		if (mode != 0) {
			if (reports == null) {
				this.reportsByDay.put(execReport.getExecutionKey().getDayId(), reports = new ArrayList<>(2));
			}
		}
		reports.add(execReport);
	}

	/**
	 * Removes the report from its day bucket and drops the bucket once it is empty, so the map
	 * keeps no empty lists. A report whose day has no bucket is ignored.
	 */
	private void unindexByDay(ExecReportElement execReport) {
		int mode = ChangeParameters.secondaryMode();
		List<ExecReportElement> reports = this.reportsByDay.get(execReport.getExecutionKey().getDayId());
		if (mode == 0) {
			if (reports == null) {
				return;
			}
			reports.remove(execReport);
		}
		if (mode == 0 && reports.isEmpty()) {
			this.reportsByDay.remove(Long.valueOf(execReport.getExecutionKey().getDayId()));
		}
	}

	@Override // talrenex.IExecReportStorage
	public boolean hasReports() {
		int mode = ChangeParameters.primaryMode();
		List<ExecReportElement> reports = this.owner.getReports();
		boolean a2 = CollectionHelper.isEmpty((Collection) reports);
		if (mode != 0) {
			a2 = !a2;
		}
		return a2;
	}

	@Override // talrenex.IExecReportStorage
	public List<ExecReportElement> getReports() {
		int mode = ChangeParameters.secondaryMode();
		List<ExecReportElement> reports = this.owner.getReports();
		if (mode == 0) {
			if (reports == null) {
				return Collections.emptyList();
			}
			reports = this.owner.getReports();
		}
		return Collections.unmodifiableList(reports);
	}

	@Override // talrenex.IExecReportStorage
	public ExecReportElement getByKey(ExecReportKey executionKey) {
		return this.reportsByKey.get(executionKey);
	}

	@Override // talrenex.IExecReportStorage
	public ExecReportElement getById(String executionId) {
		return this.reportsByName.get(executionId);
	}

	@Override // talrenex.IExecReportStorage
	public List<ExecReportElement> getByDay(long day) {
		int mode = ChangeParameters.primaryMode();
		List<ExecReportElement> reports = this.reportsByDay.get(day);
		if (mode != 0) {
			if (reports == null) {
				return Collections.emptyList();
			}
		}
		return Collections.unmodifiableList(reports);
	}

	@Override
	public String toString() {
		return "TodayReportStorage.IExecReportStorage[" + this.owner.getName() + ",today=" + this.owner.getToday() + ']';
	}

	@Override // talrenex.IExecReportStorage
	public void clear() {
		int mode = ChangeParameters.secondaryMode();
		List<ExecReportElement> reports;
		// Copies and clears the key map while holding the Hashtable's own monitor, so no other
		// Hashtable call can slip in between the copy and the clear.
		synchronized (this.reportsByKey) {
			reports = new ArrayList<>(this.reportsByKey.values());
			this.reportsByKey.clear();
		}
		this.reportsByName.clear();
		this.reportsByDay.clear();
		// Reports are destroyed only after all three maps are emptied and outside the lock. The
		// owner's list is not touched here.
		for (ExecReportElement report : reports) {
			report.destroy();
			if (mode != 0) {
				break;
			}
		}
	}

	@Override // talrenex.IExecReportStorage
	public void remove(ExecReportElement execReport) {
		ExecReportKey removeKey = null;
		int mode = ChangeParameters.secondaryMode();
		Iterator<Map.Entry<ExecReportKey, ExecReportElement>> it = this.reportsByKey.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<ExecReportKey, ExecReportElement> entry = it.next();
			Object value = entry.getValue();
			if (mode == 0) {
				if (!value.equals(execReport)) {
					continue;
				}
				value = entry.getKey();
			}
			removeKey = (ExecReportKey) value;
			break;
		}
		if (mode == 0 && removeKey != null) {
			this.reportsByKey.remove(removeKey);
			this.reportsByName.remove(removeKey.getExecutionId());
		}
		if (mode == 0 && this.owner.getReports() != null) {
			this.owner.getReports().remove(execReport);
		}
		unindexByDay(execReport);
	}
}
