/*
 * Fetches weekly trading schedules for a manager's contracts and writes the outcome into that
 * manager. Each contract is first resolved through the indicative-contract service by a
 * SingleContractListener, which then requests trading hours. With several contracts, a
 * ScheduleCollector and a ScheduleWaiter share a queue and a latch sized to the contract count,
 * and the waiter runs on its own named thread. onScheduleReceived acts only in strict mode and
 * only while this request is still the manager's pending one, then stores a schedule state and has
 * the manager publish it.
 */
package cybezo.data;

import feature.lh.AbstractScheduleListener;
import feature.lh.WeeklySchedule;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

import jclient.Instrument2;

import jutils.ChartLog;
import jutils.ChartLogWriter.DebugArea;
import jutils.CollectionUtils;
import jutils.NamedThread;
import jutils.collection.CollectionSizes;

class ScheduleRequest extends AbstractScheduleListener {
    final TradingHoursManager owner;

    private ScheduleRequest(TradingHoursManager owner) {
        this.owner = owner;
    }

    public void requestAll(Instrument2... contracts) {
        request(Arrays.asList(contracts));
    }

    private void request(Collection<Instrument2> contracts) {
        boolean strict = ExecutionFlag.isStrict();
        CollectionUtils.compareNullable(Instrument2.COMPARATOR, contracts);
        int size = CollectionSizes.size(contracts);
        // With no contracts in strict mode, a null schedule is reported at once, which stores the
        // empty state and publishes it.
        if (strict && size == 0) {
            onScheduleReceived(null);
            return;
        }

        // A single contract reports straight to this request without the collector; in strict mode
        // that ends the call, otherwise control continues into the multi-contract path too.
        if (size == 1) {
            Instrument2 only = CollectionUtils.firstElement(contracts);

            subscribe(only, new SingleContractListener(only, TradingHoursManager.isIndicative(owner), ScheduleRequest.this));

            if (strict) {
                return;
            }
        }

        // The latch starts at the contract count; with three contracts it starts at 3, and both
        // the collector and the waiter hold it along with the queue.
        ConcurrentLinkedQueue schedules = new ConcurrentLinkedQueue<>();
        CountDownLatch latch = new CountDownLatch(size);
        ScheduleCollector loopListener = new ScheduleCollector(this, schedules, latch);
        ScheduleWaiter processor = new ScheduleWaiter(this, latch, contracts, schedules);

        new NamedThread(processor, "TradingScheduleProcessor").start();

        ChartLog.log(DebugArea.LIQUID_HOURS, Level.FINER, ScheduleRequest.this, "Request", contracts);

        // In strict mode every contract is subscribed; when not strict the loop stops after the
        // first one.
        for (Instrument2 contract : contracts) {
            subscribe(contract, new SingleContractListener(contract, TradingHoursManager.isIndicative(owner), loopListener));

            if (!strict) {
                break;
            }
        }
    }

    private void subscribe(Instrument2 contract, SingleContractListener listener) {
        TradingHoursManager.clientInstance().getServices().getIndicativeContracts().resolve(contract, listener);
    }

    @Override
    public void onScheduleReceived(WeeklySchedule schedule) {
        boolean strict = ExecutionFlag.isStrict();
        if (!strict) {
            return;
        }

        // The result is kept only if pending still holds this request; a later setContracts,
        // destroy or newer request has replaced or cleared it, and the result is then dropped.
        if (!TradingHoursManager.pendingRef(owner).compareAndSet(ScheduleRequest.this, null)) {
            ChartLog.log(DebugArea.LIQUID_HOURS, Level.FINER, ScheduleRequest.this, "Chart changed");
            return;
        }

        // A null or empty schedule still publishes, so listeners see the empty state instead of
        // waiting.
        if (schedule == null || schedule.isEmpty()) {
            ChartLog.log(DebugArea.LIQUID_HOURS, Level.WARNING, ScheduleRequest.this, "No trading hours");
            TradingHoursManager.stateRef(owner).set(LiquidHoursSchedule.EMPTY);

            TradingHoursManager.refresh(owner);
            return;
        }

        boolean indicative = TradingHoursManager.isIndicative(owner);
        LiquidHoursSchedule state = new LiquidHoursSchedule(schedule, indicative);

        TradingHoursManager.stateRef(owner).set(state);

        ChartLog.log(DebugArea.LIQUID_HOURS, Level.INFO, ScheduleRequest.this, "weekly schedule", indicative, state);

        TradingHoursManager.refresh(owner);
    }

    /**
     * When lenient the result is null, either at the first element or for an empty collection. In
     * strict mode the first schedule is cloned and each later one is merged into that copy with
     * false, so the inputs are not modified; an empty collection still gives null.
     */
    private WeeklySchedule mergeSchedules(Collection<WeeklySchedule> schedules) {
        WeeklySchedule result = null;
        boolean lenient = ExecutionFlag.isLenient();

        for (WeeklySchedule s : schedules) {

            if (lenient) {
                return result;
            }
            else if (!lenient) {
                if (result == null) {
                    result = s.clone();

                    if (lenient) {
                        result.merge(s, false);
                    }
                }

                else {
                    result.merge(s, false);
                }
            }
            else {
                result.merge(s, false);
            }

            if (lenient) {
                break;
            }

        }
        return result;
    }

    /**
     * The marker argument is not used; this delegates to the private constructor.
     */
    ScheduleRequest(TradingHoursManager manager, AccessMarker marker) {
        this(manager);
    }

    /**
     * Static entry to mergeSchedules for callers in the same package.
     */
    static WeeklySchedule mergeFor(ScheduleRequest request, Collection collection) {
        return request.mergeSchedules(collection);
    }
}
