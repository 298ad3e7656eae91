package talrenex;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The context that loads the session's executions: the reload thread running now, if any, and the
 * flag that stops new reloads once the context is closed.
 */
public class ExecContext
{
    private final AtomicBoolean closed = new AtomicBoolean();
    private volatile Thread task;

    /** Whether the report is a leg of a combo execution. */
    public static boolean isComboLeg(ExecReportElement report) {
        return report.isComboLeg();
    }

    /**
     * Whether the report is left out of the single-order views: a combo leg, which only combo
     * observers get (see ReportStorageAccessor).
     */
    public static boolean isExcluded(ExecReportElement report) {
        return isComboLeg(report);
    }

    static AtomicBoolean getClosedFlag(ExecContext context) {
        return context.closed;
    }

    static Thread getTask(ExecContext context) {
        return context.task;
    }

    static void setTask(ExecContext context, Thread task) {
        context.task = task;
    }

    /** Stops the context: no reload starts after this, and the running one is interrupted. */
    public void close() {
        closed.set(true);
        Thread running = task;
        if (running != null) {
            running.interrupt();
        }
    }
}
