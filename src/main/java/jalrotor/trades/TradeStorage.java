package jalrotor.trades;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.filestorage.FileStorage;
import feature.filestorage.StorageEvent;
import feature.filestorage.StorageListener;
import feature.filestorage.StorageReadingMode;

import jclient.ClientApp;

import talrenex.ExecReportElement;

/**
 * The trades of one day: the execution reports of that day, and the storage keys of those it has
 * taken in (TradeDataStore fills both). A subscriber is handed what the storage reads; the first
 * subscription reads the day's reports of the subscriber's accounts from the session's
 * executions (StorageEventHandler).
 */
public class TradeStorage extends FileStorage {

    /** How the day of a storage is written in its key; keys sort as the days do. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
    /** The type of the storages of trades (apart from the day-of-week EX_REPORT storages). */
    public static final String TYPE = "TRADES";
    /** The ids of the storages that have been read. */
    private static final Set<String> ACTIVE_IDS = ConcurrentHashMap.newKeySet();

    private List<ExecReportElement> data;
    private final Set<String> ids = new HashSet<String>();
    private final Date startDate;
    private final List<StorageListener> subscribers = new CopyOnWriteArrayList<StorageListener>();
    private final StorageEventHandler events = new StorageEventHandler(this);
    private volatile boolean loaded;

    TradeStorage(Date day) {
        super(DATE_FORMAT.format(day), TYPE);
        this.startDate = day;
    }

    /** The storage of the day of the calendar: the open one, else a new one. */
    public static synchronized TradeStorage forDate(Calendar c) {
        FileStorage open = FileStorage.load(DATE_FORMAT.format(c.getTime()), TYPE);
        return open instanceof TradeStorage ? (TradeStorage) open : new TradeStorage(c.getTime());
    }

    /** The ids of the storages read so far. */
    static Set<String> getActiveIds() {
        return ACTIVE_IDS;
    }

    /** The day whose trades the storage holds. */
    public Date getStartDate() {
        return startDate;
    }

    public String getId() {
        return getKey();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A copy of the reports held, empty before any. */
    public synchronized List<ExecReportElement> getAll() {
        return data == null ? new ArrayList<ExecReportElement>() : new ArrayList<ExecReportElement>(data);
    }

    @Override
    public synchronized Object getData() {
        return data;
    }

    /** The report of the execution id, or null when the storage holds none. */
    public synchronized ExecReportElement findById(String execId) {
        if (data != null && execId != null) {
            for (ExecReportElement report : data) {
                if (execId.equals(report.getExecId())) {
                    return report;
                }
            }
        }
        return null;
    }

    /**
     * Hands the listener what the storage reads from now on; with sendContent set, the reports
     * held so far at once. A storage not read yet is read for the mode.
     */
    public void subscribe(StorageListener listener, boolean sendContent, StorageReadingMode mode) {
        if (!subscribers.contains(listener)) {
            subscribers.add(listener);
        }
        events.handle(StorageEvent.SUBSCRIBED, mode);
        if (sendContent && loaded) {
            listener.onUpdate(this, new ArrayList<ExecReportElement>(getAll()), false);
        }
    }

    public void unsubscribe(StorageListener listener) {
        subscribers.remove(listener);
    }

    /** Reads the day's reports of the mode's accounts from the session's executions and hands them on. */
    void load(ReadingMode mode) {
        ArrayList<ExecReportElement> read = new ArrayList<ExecReportElement>();
        ClientApp app = ClientApp.getInstance();
        if (app != null && app.getExecutions() != null) {
            for (ExecReportElement report : app.getExecutions().getOrders()) {
                long time = report.getTransactTimeMillis();
                if (time > 0 && getKey().equals(DATE_FORMAT.format(new Date(time)))
                        && (mode == null || report.getAccount() == null || mode.matches(report.getAccount()))) {
                    read.add(report);
                }
            }
        }
        synchronized (this) {
            data = new ArrayList<ExecReportElement>();
            ids.clear();
            for (ExecReportElement report : read) {
                if (ids.add(report.getStorageKey())) {
                    data.add(report);
                }
            }
        }
        loaded = true;
        ACTIVE_IDS.add(getId());
        for (StorageListener subscriber : subscribers) {
            subscriber.onUpdate(this, getAll(), false);
        }
    }

    static List<ExecReportElement> getData(TradeStorage storage) {
        return storage.data;
    }

    static void setData(TradeStorage storage, List<ExecReportElement> data) {
        storage.data = data;
    }

    static Set<String> getIds(TradeStorage storage) {
        return storage.ids;
    }
}
