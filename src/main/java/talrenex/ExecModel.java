package talrenex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import jfix.ComboKey;

/**
 * The executions of the session: the reports by ExecKey, the combo parents by their report key,
 * the row groups of the combos, the combo flags of each combo key, the accounts whose executions
 * are loaded and the accounts valued at average cost. Tasks posted to it run on the event thread.
 * It is also the table model of an activity panel (default columns): a table that shows it gets a
 * row for each order whose reports are filed.
 */
public class ExecModel extends ExecTableModel implements ExecStore
{
    private final Map<ExecKey, ExecReportElement> reports = new LinkedHashMap<ExecKey, ExecReportElement>();
    private final Map<String, ExecReportElement> parents = new HashMap<String, ExecReportElement>();
    private final Map<ExecKey, RowGroup> rowGroups = new HashMap<ExecKey, RowGroup>();
    private final Map<ComboKey, jalrorio.Flags> comboFlags = new HashMap<ComboKey, jalrorio.Flags>();
    private final Set<String> loadedAccounts = new HashSet<String>();
    private final Set<Long> avgCostAccounts = new HashSet<Long>();

    public ExecModel() {
        super(new ExecTableColumnMgr(ExecTableColumnCollection.createDefault()));
    }

    @Override
    public synchronized boolean isEmpty() {
        return reports.isEmpty();
    }

    /** Files the report; a combo parent is also found by its report key (findReport). */
    @Override
    public synchronized void put(final ExecKey key, final ExecReportElement element) {
        final boolean updated = reports.put(key, element) != null;
        if (element.isComboParent()) {
            parents.put(element.getKey(), element);
        }
        post(() -> onRowUpdate(element, updated));
    }

    @Override
    @Deprecated
    public synchronized List<ExecReportElement> getAll() {
        return new ArrayList<ExecReportElement>(reports.values());
    }

    @Override
    public synchronized ExecReportElement get(final ExecKey key) {
        return reports.get(key);
    }

    @Override
    public synchronized ExecReportElement findById(final String id) {
        for (ExecReportElement report : reports.values()) {
            if (jutils.Log.equal(id, report.getExecId())) {
                return report;
            }
        }
        return null;
    }

    @Override
    public synchronized List<ExecReportElement> findByOrderId(final long orderId) {
        List<ExecReportElement> found = new ArrayList<ExecReportElement>();
        for (ExecReportElement report : reports.values()) {
            if (report.getOrderId() == orderId) {
                found.add(report);
            }
        }
        return found;
    }

    @Override
    public synchronized void clear() {
        reports.clear();
        parents.clear();
        rowGroups.clear();
        comboFlags.clear();
        loadedAccounts.clear();
    }

    @Override
    public synchronized void remove(final ExecReportElement element) {
        reports.values().remove(element);
        parents.values().remove(element);
    }

    /** The combo parent filed under the report key, null for none. */
    public synchronized ExecReportElement findReport(String key) {
        return parents.get(key);
    }

    /** The rows of the combo of the key, made on first use. */
    public synchronized RowGroup getRowGroup(ExecKey key) {
        RowGroup group = rowGroups.get(key);
        if (group == null) {
            group = new RowGroup(key);
            rowGroups.put(key, group);
        }
        return group;
    }

    /** The flags (legs, type, routing) of the combo of the key, null while none came. */
    public synchronized jalrorio.Flags getComboFlags(ComboKey key) {
        return key == null ? null : comboFlags.get(key);
    }

    public synchronized void setComboFlags(ComboKey key, jalrorio.Flags flags) {
        comboFlags.put(key, flags);
    }

    /** Whether the executions of the account have been loaded. */
    public synchronized boolean isLoaded(String accountName) {
        return loadedAccounts.contains(accountName);
    }

    public synchronized void setLoaded(String accountName) {
        loadedAccounts.add(accountName);
    }

    /** Whether the account's executions are valued at their average cost. */
    public synchronized boolean isAvgCostAccount(long accountId) {
        return avgCostAccounts.contains(accountId);
    }

    public synchronized void setAvgCostAccount(long accountId, boolean avgCost) {
        if (avgCost) {
            avgCostAccounts.add(accountId);
        } else {
            avgCostAccounts.remove(accountId);
        }
    }

    /** Runs the task on the event thread, after the events already queued. */
    public void post(Runnable task) {
        SwingUtilities.invokeLater(task);
    }
}
