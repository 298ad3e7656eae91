/*
 * Keeps pending SLB return and rerate requests, built from today's exec-report storage, and
 * notifies registered observers when they change. initialize must run first, because it opens the
 * storage that reloadRequests and clearRequests use. The first observer to be added attaches this
 * manager to the storage and loads its reports; removing the last observer detaches it and empties
 * the map. Storage updates pass through handleRequest, which edits the map and queues a
 * RerateReplayTask for each observer. requestReturnRerate submits a matching order through
 * RerateOrderCallback.
 */
package feature.slb;

import feature.filestorage.FileStorageEvent;
import feature.filestorage.FileStorageListener;
import feature.filestorage.StorageMode;

import jalrotor.trades.DayExecReportStorage;

import norrivio.attribs.slb.SLBOrderTypeEnum;
import norrivio.attribs.slb.SLBRepriceStatusEnum;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ClientApp;

import talrenex.ExecContext;
import talrenex.ExecReportElement;
import talrenex.RerateObserver;

import jmarketrules.TickRules;

import jutils.Log;

import trader.order.OrderDefaults;

import twslaunch.jutils.AppContext;

/**
 * Tracks SLB return/rerate requests and notifies the registered observers about them.
 */
public class SlbRerateManager implements FileStorageListener {

    /**
     * Prefix for generated keys; the counter's values make the keys RETURN_RECALL_0,
     * RETURN_RECALL_1 and so on.
     */
    private static final String RETURN_RECALL_PREFIX = "RETURN_RECALL_";

    /**
     * Counter used to build unique keys for return/recall requests.
     */
    private int idCounter = 0;

    private final Set<RerateObserver> observers = new HashSet<>();
    /**
     * Stays null until initialize opens today's storage.
     */
    private DayExecReportStorage tradeStorage;

    /**
     * Pending return/rerate requests, keyed by reprice id or by a generated return/recall key.
     */
    private final Map<String, ExecReportElement> pendingRequests = Collections.synchronizedMap(new HashMap<>());

    private boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * A second call logs an error and returns before reopening the storage; the first opens the
     * storage for today's key at the current time.
     */
    public synchronized void initialize() {
        int[] gate = BotUiState.flags();
        if (gate != null) {
            if (initialized) {
                Log.err("SlbRerateMgr cannot be initialized twice");
                return;
            }
            tradeStorage = DayExecReportStorage.openStorage(AppContext.getTodayKey(), new Date(AppContext.currentTime()), true);
        }
        initialized = true;
        if (gate == null) {
            Log.err("SlbRerateMgr cannot be initialized twice");
        }
    }

    private String nextReturnRecallId() {
        // Post-increment returns the current value first: with the counter at 0 this yields
        // RETURN_RECALL_0 and leaves the counter at 1.
        return RETURN_RECALL_PREFIX + idCounter++;
    }

    public boolean hasNoPending() {
        return pendingRequests.isEmpty();
    }

    public void addObserver(RerateObserver observer) {
        addObserver(observer, true);
    }

    public void addObserver(RerateObserver observer, boolean fillWithPendingRequests) {
        int[] gate = BotUiState.flags();
        if (gate == null) {
            return;
        }
        // A null or already-registered observer is logged and ignored, so each observer is held
        // once.
        if ((observer == null) || (observers.contains(observer))) {
            Log.err("Duplicated or null observer cannot be added to SlbRerateMgr.");
            return;
        }

        // Only the first observer triggers a reload; later observers reuse the requests already
        // loaded and kept current by storage updates.
        if (observers.isEmpty()) {
            reloadRequests();
        }

        // The observer must be in the set before notifyObserver runs, because notifyObserver skips
        // unregistered observers.
        observers.add(observer);
        if (fillWithPendingRequests) {
            notifyObserver(observer);
        }
    }

    public void removeObserver(RerateObserver observer) {
        int[] gate = BotUiState.flags();
        if (gate != null) {
            if (observer == null) {
                Log.err("null observer cannot be removed from SlbRerateMgr.");
                return;
            }

            // Removing an observer that is not registered changes nothing, but still falls through
            // to the empty check below.
            observers.remove(observer);

            if (!observers.isEmpty()) {
                return;
            }
        }
        // With no observers left, the storage is detached and the requests dropped; the next
        // addObserver reloads them from storage.
        clearRequests();
        if (gate == null) {
            Log.err("null observer cannot be removed from SlbRerateMgr.");
        }
    }

    private void reloadRequests() {
        int[] gate = BotUiState.flags();
        // Attaching before reading means reports stored after this point arrive through update
        // instead of being missed.
        tradeStorage.attach(this, false, StorageMode.NORMAL);

        Object reports = tradeStorage.getData();
        if (gate != null && reports == null) {
            return;
        }
        for (ExecReportElement report : (List<ExecReportElement>) reports) {
            // forceUpdate true stores each report without notifying; the caller notifies once
            // afterwards.
            handleRequest(report, true);
            if (gate == null) {
                break;
            }
        }
    }

    private void clearRequests() {
        tradeStorage.detach(this);
        pendingRequests.clear();
    }

    public void notifyObserver(RerateObserver observer) {
        if (observer != null && observers.contains(observer)) {
            // The replay is queued through Log.invokeLater instead of run at once, so the observer
            // reads the pending map as it stands when the task runs.
            Log.invokeLater(new RerateReplayTask(this, observer));
        }
    }

    private void notifyAllObservers() {
        int[] gate = BotUiState.flags();
        for (RerateObserver observer : observers) {
            notifyObserver(observer);
            if (gate == null) {
                break;
            }
        }
    }

    @Override
    public void update(FileStorageEvent obj, Object dataObj, boolean added) {
        int[] gate = BotUiState.flags();
        Object target = obj;
        if (gate != null) {
            // Events from any storage other than the one opened in initialize are logged and
            // ignored.
            if (obj != tradeStorage) {
                Log.err("Unexpected storage in SlbRerateMgr.update()");
                return;
            }
            target = dataObj;
        }

        boolean skip = target instanceof ExecReportElement;
        if (gate != null) {
            if (!skip) {
                return;
            }
            // Only ExecReportElement data reaches handleRequest, and reports that
            // ExecContext.isExcluded marks are skipped.
            skip = ExecContext.isExcluded((ExecReportElement) dataObj);
        }
        if (skip) {
            return;
        }
        // forceUpdate false means a change made by a live update notifies the observers.
        handleRequest((ExecReportElement) dataObj, false);
        if (gate == null) {
            Log.err("Unexpected storage in SlbRerateMgr.update()");
        }
    }

    private void handleRequest(ExecReportElement report, boolean forceUpdate) {
        int[] gate = BotUiState.flags();
        boolean doUpdate = false;

        if (gate == null) {
            switch (report.getOrderKind()) {
                case SLB_UNSOLICITED_REPRICE:
                case SLB_SHORT_SELL_RERATE_REQUEST:
                case SLB_SHORT_SELL_REQUEST:
                    notifyAllObservers();
                    break;
                default:
                    break;
            }
            return;
        }

        // Unsolicited reprices edit the map, short-sell requests only trigger a notification, and
        // any other report can close pending requests.
        switch (report.getOrderKind()) {
            case SLB_UNSOLICITED_REPRICE:
                String id = report.getSoftDollarText();
                // An empty soft dollar id with no reprice status is a return or recall, so it has
                // no id of its own and is stored under a generated key.
                if ((Log.isEmpty(id)) && (SLBRepriceStatusEnum.isNull(report.getRepriceStatus()))) {
                    pendingRequests.put(nextReturnRecallId(), report);
                    doUpdate = true;
                } else if ((TickRules.isSupported(report.getMarket())) && (Log.isNotEmpty(id))
                        && (SLBRepriceStatusEnum.isNull(report.getRepriceStatus()))) {

                    // A non-zero count records or replaces the request under its id; a zero count
                    // is a status message for a request already stored under that id.
                    if (report.getReportCount() != 0) {
                        pendingRequests.put(id, report);
                    } else {
                        ExecReportElement statusReport = pendingRequests.get(id);
                        if (statusReport == null) {
                            Log.err("SLB: Reprice/Rerate Status message: no request found for slbUnsolicitedRepriceId=" + id);
                            // A status message with no matching request is logged and dropped
                            // without notifying anyone.
                            return;
                        }

                        statusReport.resetQuantities();
                    }
                    doUpdate = true;
                }
                break;

            case SLB_SHORT_SELL_RERATE_REQUEST:
            case SLB_SHORT_SELL_REQUEST:
                doUpdate = true;
                break;

            default:
                // For example, with a pending request whose fix side text is P9, an incoming trade
                // with fix side text P9 removes it and sets doUpdate; every pending entry that
                // matches is removed.
                if ((Log.isNotEmpty(report.getFixSideText())) && (!pendingRequests.isEmpty())) {
                    Iterator<ExecReportElement> iterator = pendingRequests.values().iterator();
                    while (iterator.hasNext()) {
                        ExecReportElement pendingReport = iterator.next();
                        if (report.getFixSideText().equals(pendingReport.getFixSideText())) {
                            // multiple trades for the same original Return/Recall
                            Log.info("SLB: Removed rerate request with subsequent trades."
                                    + " slbPositionID=" + report.getFixSideText());
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException on the map's values view.
                            iterator.remove();
                            doUpdate = true;
                        }
                    }
                }
                break;
        }

        // Observers are notified only for live updates that changed something; a reload stays
        // silent.
        if ((!forceUpdate) && (doUpdate)) {
            notifyAllObservers();
        }
    }

    public void requestReturnRerate(ExecReportElement report, SLBOrderTypeEnum orderType, char side, OrderDefaults orderPrefs) {
        ClientApp app = ClientApp.getInstance();
        // The instrument is resolved from the report's security id and parent order id; the order
        // is created only once RerateOrderCallback receives it.
        app.getInstrumentService().resolve(report.getSecurityId(), report.getParentOrderId(),
                "Return/Rerate", new RerateOrderCallback(this, orderPrefs, report, side, orderType));
    }

    public void refresh() {
        notifyAllObservers();
    }

    static Map<String, ExecReportElement> pendingRequestsOf(SlbRerateManager manager) {
        // Returns the live synchronized map rather than a copy, for RerateReplayTask to iterate.
        return manager.pendingRequests;
    }

    /** Tells every observer the pending requests again, as refresh() does. */
    public void refreshObservers() {
        refresh();
    }
}
