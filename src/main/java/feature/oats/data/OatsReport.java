package feature.oats.data;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An order report: the main order entry and the reports of what happened to the order (desk,
 * route, execution, cancel/replace), the reports attached to it and linked with it, and the report
 * it belongs to. A new report stays a draft until the service has saved it.
 */
public class OatsReport extends AbstractReport {

    /**
     * Where a report stands with the service, and the colour its row shows.
     */
    public enum Status {
        DRAFT(Color.YELLOW),
        SAVED(Color.GREEN);

        private final Color color;

        Status(Color color) {
            this.color = color;
        }

        /** The row colour of the report. */
        public Color getColor(OatsReport report) {
            return color;
        }
    }

    private OrderWrapper mainEntry;
    private final ArrayList<OrderWrapper> entries = new ArrayList<OrderWrapper>();
    private final ArrayList<AbstractReport> attachedReports = new ArrayList<AbstractReport>();
    private final ArrayList<AbstractReport> linkedReports = new ArrayList<AbstractReport>();
    private AbstractReport parentReport;
    private Status status = Status.DRAFT;

    private final DeskReports deskReports = new DeskReports();
    private final RouteReports routeReports = new RouteReports();
    private final ExecutionReports executionReports = new ExecutionReports();
    private final CancelReplaceReports cancelReplaceReports = new CancelReplaceReports();

    private final List<ReportObserver> observers = new CopyOnWriteArrayList<ReportObserver>();

    public OatsReport(String reportId, OrderWrapper mainEntry) {
        super(reportId, mainEntry == null ? 0 : mainEntry.getRank());
        this.mainEntry = mainEntry == null ? ReportRanking.EMPTY : mainEntry;
    }

    public String getReportId() {
        return getId();
    }

    public OrderWrapper getMainEntry() {
        return mainEntry;
    }

    public ArrayList<OrderWrapper> getEntries() {
        return entries;
    }

    public ArrayList<AbstractReport> getAttachedReports() {
        return attachedReports;
    }

    public ArrayList<AbstractReport> getLinkedReports() {
        return linkedReports;
    }

    public AbstractReport getParentReport() {
        return parentReport;
    }

    public void setParentReport(AbstractReport parentReport) {
        this.parentReport = parentReport;
    }

    public Status getStatus() {
        return status;
    }

    public DeskReports getDeskReports() {
        return deskReports;
    }

    public RouteReports getRouteReports() {
        return routeReports;
    }

    public ExecutionReports getExecutionReports() {
        return executionReports;
    }

    public CancelReplaceReports getCancelReplaceReports() {
        return cancelReplaceReports;
    }

    /**
     * Adds an entry to the report and to the list of its kind; the report's rank follows its
     * highest entry.
     */
    public void addEntry(OrderWrapper entry) {
        if (entry.getId() == null) {
            entry.setId(getId() + "-" + (entries.size() + 1)); // a new report of the order
        }
        entries.add(entry);
        if (entry instanceof DeskReport) {
            deskReports.add(entry);
        } else if (entry instanceof RouteReport) {
            routeReports.add(entry);
        } else if (entry instanceof ExecutionReport) {
            executionReports.add(entry);
        } else if (entry instanceof CancelReplaceReport) {
            cancelReplaceReports.add(entry);
        }
        setRank(ReportRanking.maxRank(this));
        fireChanged();
    }

    /** The service has stored the report. */
    public void markSaved() {
        status = Status.SAVED;
        fireChanged();
    }

    /** Takes the state of a newer copy of this report, as the service sent it. */
    void updateFrom(OatsReport other) {
        mainEntry = other.mainEntry;
        entries.clear();
        deskReports.clear();
        routeReports.clear();
        executionReports.clear();
        cancelReplaceReports.clear();
        attachedReports.clear();
        attachedReports.addAll(other.attachedReports);
        linkedReports.clear();
        linkedReports.addAll(other.linkedReports);
        parentReport = other.parentReport;
        status = other.status;
        for (OrderWrapper entry : other.entries) {
            addEntry(entry);
        }
        setRank(ReportRanking.maxRank(this));
        fireChanged();
    }

    public void addObserver(ReportObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(ReportObserver observer) {
        observers.remove(observer);
    }

    private void fireChanged() {
        for (ReportObserver observer : observers) {
            observer.reportChanged(this);
        }
    }
}
