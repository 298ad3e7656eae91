package feature.oats.data;

/**
 * Keeps the user's order reports as the service reports them, and tells the list listeners and
 * report observers of each change, as the handlers of the service's answers tell it.
 */
public class ActionListenerOne {

    private final OatsReportList reports = new OatsReportList();
    private final ReportEventSource events = new ReportEventSource();

    public OatsReportList getReportList() {
        return reports;
    }

    public ReportEventSource getReportEventSource() {
        return events;
    }

    static OatsReport findReport(ActionListenerOne manager, int uid) {
        return manager.reports.find(uid);
    }

    static void addReport(ActionListenerOne manager, OatsReport report) {
        if (report == null) {
            return;
        }
        manager.reports.add(report);
        manager.events.fireAdded(report);
    }

    static void updateReport(ActionListenerOne manager, OatsReport report, OatsReport update) {
        if (update != null && update != report) {
            report.updateFrom(update);
        }
        manager.events.fireChanged(report);
    }

    static void removeReport(ActionListenerOne manager, OatsReport report) {
        int position = manager.reports.remove(report);
        if (position != -1) {
            manager.events.fireRemoved(position, report);
        }
    }
}
