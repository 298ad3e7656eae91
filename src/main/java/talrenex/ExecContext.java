package talrenex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import feature.filestorage.FileStorage;

import jalrotor.trades.DayExecReportStorage;
import jalrotor.trades.ReadingMode;
import jalrotor.trades.TradeDaysMgr;

import jutils.CalendarWrapper;
import jutils.Log;
import jutils.Observer2;

import twslaunch.jutils.thread.ActivityTimer;

/**
 * The context that loads the session's executions: the reload thread running now, if any, and the
 * flag that stops new reloads once the context is closed.
 */
public class ExecContext implements Observer2<jfix.FixNotification>
{
    /** How long after a logon the fill-up goes out: the logon's accounts have arrived by then. */
    static final int FILL_UP_DELAY_MS = 3000;

    private final AtomicBoolean closed = new AtomicBoolean();
    /** Numbers the fill-ups that the logons start; only the newest is sent. */
    private final RequestCounter fillUps = new RequestCounter();
    private static final ExecContext INSTANCE = new ExecContext();

    /** The session's context. */
    public static ExecContext getInstance() {
        return INSTANCE;
    }

    /** The portfolios of the session, which keep the positions the updates tell. */
    public brokerage.PortfolioManager getPortfolioManager() {
        return brokerage.PortfolioManager.getInstance();
    }

    /** The session the context loads the executions of. */
    public jclient.ClientApp getClient() {
        return getSession();
    }

    /** The session whose orders the executions fill. */
    static jclient.ClientApp getSession() {
        return jclient.ClientApp.getInstance();
    }

    /**
     * The tick rule of the contract as the session knows it: the minimum tick of its market rules;
     * PENDING while the contract is not known yet.
     */
    static jmarketrules.TickRules resolveRule(ExecContext context, ContractDetail contract) {
        final jclient.Instrument2 instrument = getSession().getContractCache().get(contract.getConid());
        return instrument == null ? jmarketrules.TickRules.PENDING : jmarketrules.TickRules.fromValue(instrument.getMarketRules().getMinTick());
    }

    private volatile Thread task;
    /** The server's time as the last time response told it. */
    private volatile CalendarWrapper calendar;
    /** The stored reports read for each day's label, those of the reading mode's accounts. */
    private final Map<String, List<ExecReportElement>> reports = new ConcurrentHashMap<String, List<ExecReportElement>>();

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

    /** Whether the report is one the context keeps apart (isExcluded): a storage's update of it is left to the combo views. */
    public static boolean matchesContext(ExecReportElement report) {
        return isExcluded(report);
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

    /**
     * After each logon the day's fills are asked for again (MissedFillUpSender), so that fills made
     * while the client was away reach the executions; of logons in quick succession only the last
     * one's fill-up is sent.
     */
    @Override
    public void update(jfix.FixNotification notification) {
        if ("logon".equals(notification.getKind())) {
            ActivityTimer.schedule(FILL_UP_DELAY_MS, new MissedFillUpSender(fillUps));
        }
    }

    /** The server's time, as a time response tells it: the date the executions belong to. */
    public void updateCalendar(CalendarWrapper date) {
        calendar = date;
    }

    /**
     * The overnight step goes on without the PnL responses: the trade days cross to the server's
     * date (the local one before any time response).
     */
    public void onOvernightUponScheduledPositionUpdates() {
        final CalendarWrapper date = calendar;
        TradeDaysMgr.onDayChanged(date != null ? date : new CalendarWrapper());
    }

    /** The reports read for the day's label, empty before it is read. */
    public List<ExecReportElement> getReports(String label) {
        final List<ExecReportElement> read = reports.get(label);
        return read != null ? read : new ArrayList<ExecReportElement>();
    }

    /** Reads again the stored reports of the day under the label, those of the mode's accounts. */
    static void reload(ExecContext context, String label, ReadingMode mode) {
        final List<ExecReportElement> read = new ArrayList<ExecReportElement>();
        final FileStorage storage = FileStorage.load(label, DayExecReportStorage.REPORT_TYPE);
        if (storage instanceof DayExecReportStorage && ((DayExecReportStorage) storage).getReports() != null) {
            for (ExecReportElement report : ((DayExecReportStorage) storage).getReports()) {
                if (mode.matches(report.getAccountSpec())) {
                    read.add(report);
                }
            }
        }
        context.reports.put(label, read);
    }

    /**
     * The trade day panels show the day of that index again; accountNames are the accounts read,
     * null for all.
     */
    static void refresh(ExecContext context, int index, List<String> accountNames) {
        Log.info("Executions of day " + index + " read for " + (accountNames == null ? "all accounts" : accountNames));
        TradeDaysMgr.refreshPanels();
    }
}
