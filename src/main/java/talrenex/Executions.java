package talrenex;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ContractKey;

/**
 * The executions of the session as the client holds them: their model, searched by execution id.
 * They are the order store of the trade rows (the reports, their limits and fill instructions)
 * and the registry of the spreads' tables, by underlying.
 */
public class Executions
{
    private final ExecModel model = new ExecModel();
    private final Map<ContractKey, ExecTable> spreadTables = new ConcurrentHashMap<ContractKey, ExecTable>();
    private final FillInstructions fillInstructions = new FillInstructions();
    private final List<ExecReportListener> listeners = new CopyOnWriteArrayList<ExecReportListener>();

    /** The fill instructions of an execution as the trade pages show them: its last info. */
    public static final class FillInstructions {
        public String getText(ExecReportElement report) {
            return jutils.Log.normalize(report.getLastInfo());
        }
    }

    public ExecModel getModel() {
        return model;
    }

    /** The report of the execution id, null for none. */
    public ExecReportElement find(String execId) {
        return model.findById(execId);
    }

    /** Every report held, in the order they arrived. */
    public List<ExecReportElement> getOrders() {
        return model.getAll();
    }

    /** The store answers for the limits of its reports too. */
    public Executions getLimits() {
        return this;
    }

    /** The limit a report's order was sent with: its limit price. */
    public double getMarketLimit(ExecReportElement report) {
        return report.getLimitPrice();
    }

    /** Told of each report that is filed or updated (the flag is true for an update). */
    public void addListener(ExecReportListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ExecReportListener listener) {
        listeners.remove(listener);
    }

    /**
     * Files an execution of the session (an execution report that carries a fill): a new
     * execution id makes a report, a repeated one updates its report; the listeners are told.
     */
    public ExecReportElement onExecution(ExecSource source) {
        ExecReportElement report = model.findById(jutils.Log.normalize(source.getExecId()));
        boolean updated = report != null;
        if (report == null) {
            report = new ExecReportElement(source);
        }
        report.update(source);
        if (!updated) {
            model.put(report.getPrimaryKey(), report);
        }
        for (ExecReportListener listener : listeners) {
            listener.onExec(report, updated);
        }
        return report;
    }

    /** Takes a late revision into the report it revises; the listeners are told of the update. */
    public void processRevision(ExecReportElement revision, ExecReportElement main) {
        main.copyFrom(revision);
        for (ExecReportListener listener : listeners) {
            listener.onExec(main, true);
        }
    }

    public FillInstructions getFillInstructions() {
        return fillInstructions;
    }

    /** The table that shows the spreads on the underlying; null while none does. */
    public ExecTable getTable(ContractKey underlying) {
        return underlying == null ? null : spreadTables.get(underlying);
    }

    /** Registers the table that shows the spreads on the underlying. */
    public void setTable(ContractKey underlying, ExecTable table) {
        spreadTables.put(underlying, table);
    }

    /** A spread's execution may be changed while its order is modifiable and not locked. */
    public boolean canModify(ExecReportElement report) {
        return report.isModifiable() && !report.isLocked();
    }

    /** Writes the execution reports held, for the diagnostics. */
    public void dump(twslaunch.jutils.MessageWriter writer) {
        List<ExecReportElement> reports = getOrders();
        writer.writeLine("Executions: " + reports.size() + " reports, " + spreadTables.size() + " spread tables");
        for (ExecReportElement report : reports) {
            writer.writeLine("  " + report);
        }
    }
}
