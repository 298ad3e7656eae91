/*
 * Keeps the liquid-hours schedule for one set of contracts and notifies registered listeners.
 * setContracts resets the state, and subscribe either answers from the current state or registers
 * the listener, signals loading and starts a ScheduleRequest that becomes the pending request.
 * That request writes current through stateRef and calls refresh, which publishes the value to all
 * listeners on the executor. pending and current are AtomicReferences shared with ScheduleRequest;
 * clearing pending makes results from older requests be discarded.
 */
package cybezo.data;

import feature.lh.ScheduleListener;
import feature.lh.WeeklySchedule;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.CollectionUtils;
import jutils.Log;
import jutils.EventListenerList;
import jutils.thread.ThreadPools;

import twslaunch.trader.common.AccountSearchListener;

public class TradingHoursManager implements AccountSearchListener {

    private final EventListenerList<LiquidHoursSchedule> listeners = new EventListenerList<LiquidHoursSchedule>(true);
    private final AtomicReference<ScheduleListener> pending;

    private Instrument2[] contracts;
    private boolean useIndicative;
    private final AtomicReference<LiquidHoursSchedule> current;
    private static final int DEFAULT_TIMEOUT = 30;

    private final Executor executor;

    public WeeklySchedule getSchedule() {
        return getState().getSchedule();
    }

    public LiquidHoursSchedule getState() {
        return current.get();
    }

    /**
     * Strict mode with an empty state gives false and with a loaded state gives true; when lenient
     * both answers are flipped.
     */
    public boolean isEnabled() {
        boolean strict = ExecutionFlag.isStrict();

        boolean empty = LiquidHoursSchedule.isEmpty(getState());
        return strict ^ empty;
    }

    private static ClientApp getClient() {
        return ClientApp.getInstance();
    }

    public TradingHoursManager() {
        this(ThreadPools.defaultExecutor());
    }

    /**
     * Only in strict mode is a null executor replaced by the fallback pool; otherwise the given
     * executor is kept as is.
     */
    public TradingHoursManager(Executor executor) {
        boolean strict = ExecutionFlag.isStrict();
        pending = new AtomicReference<ScheduleListener>();
        current = new AtomicReference<LiquidHoursSchedule>(LiquidHoursSchedule.EMPTY);

        this.executor = (!strict || executor != null) ? executor : ThreadPools.fallbackExecutor();
    }

    /**
     * A null or empty array is ignored, keeping the old contracts. In strict mode the same
     * indicative setting with the same contracts, compared as sets, keeps the loaded schedule. Any
     * other call stores the new contracts and clears pending and current, so an in-flight result
     * is dropped.
     */
    public void setContracts(boolean indicative, Instrument2... contracts) {
        boolean lenient = ExecutionFlag.isLenient();
        boolean contractsEmpty = Log.isEmptyArray(contracts);
        if (contractsEmpty) {
            return;
        }

        boolean differentSetting = indicative != useIndicative;
        if (!lenient && !differentSetting) {

            boolean sameSet = CollectionUtils.equalAsSets(this.contracts, contracts);
            if (sameSet) {
                return;
            }
        }

        this.contracts = contracts;
        this.useIndicative = indicative;
        this.pending.set(null);
        this.current.set(LiquidHoursSchedule.EMPTY);
    }

    /**
     * Clearing pending as well as the state means a request still in flight cannot write its
     * result afterwards.
     */
    @Override
    public void destroy() {
        listeners.clear();
        pending.set(null);
        current.set(LiquidHoursSchedule.EMPTY);
    }

    public void removeListener(LiquidHoursListener stateListener) {
        listeners.remove(stateListener);
    }

    /**
     * The contracts field is read once so the checks and the request use the same array. In strict
     * mode a listener is registered and a request started only when no schedule is loaded and
     * contracts exist; otherwise it gets the current value once and is not registered. When not
     * strict, every call registers, signals loading and starts a request.
     */
    public void subscribe(LiquidHoursListener listener) {
        boolean strict = ExecutionFlag.isStrict();
        Instrument2[] localContracts = contracts;

        if (strict) {
            if (!isEnabled() && !Log.isEmptyArray(localContracts)) {
                listeners.add(listener);
                listener.onLoading();
                startRequest(localContracts);
                return;
            }
            listener.onUpdate(current.get());
        }

        if (strict) {
            return;
        }

        listeners.add(listener);
        listener.onLoading();
        startRequest(localContracts);
    }

    public void subscribeWith(boolean indicative, LiquidHoursListener stateListener, Instrument2... contracts) {
        setContracts(indicative, contracts);
        subscribe(stateListener);
    }

    /**
     * pending is set before requestAll, because an empty contract list can report back
     * synchronously and must find this request still pending.
     */
    private void startRequest(Instrument2... localContracts) {
        ScheduleRequest request = new ScheduleRequest(TradingHoursManager.this, null);
        pending.set(request);
        request.requestAll(localContracts);
    }

    private void publish() {
        // The value is read on the calling thread, so listeners get the state as it was at publish
        // time even if current changes before the executor runs.
        final LiquidHoursSchedule value = current.get();

        executor.execute(new Runnable() {

            public void run() {
                dispatch(value);
            }
        });
    }

    private void dispatch(LiquidHoursSchedule value) {
        listeners.fire(value);
    }

    /**
     * These package-level static accessors give ScheduleRequest and SingleContractListener the
     * client, the indicative setting, the shared references and publishing.
     */
    static ClientApp clientInstance() {
        return getClient();
    }

    static boolean isIndicative(TradingHoursManager manager) {
        return manager.useIndicative;
    }

    static AtomicReference pendingRef(TradingHoursManager manager) {
        return manager.pending;
    }

    static AtomicReference stateRef(TradingHoursManager manager) {
        return manager.current;
    }

    static void refresh(TradingHoursManager manager) {
        manager.publish();
    }
}
