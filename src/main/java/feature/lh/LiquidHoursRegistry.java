package feature.lh;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

import cybezo.data.LiquidHoursListener;
import cybezo.data.LiquidHoursSchedule;
import cybezo.data.TradingHoursManager;

/**
 * The liquid hours of the contracts asked for so far. A contract's hours are requested through a
 * trading hours manager of its own; once they arrive they are kept, and the caller is told. The
 * liquid hours registry of the exercise orders (LhRegistry) is this one.
 */
public class LiquidHoursRegistry implements LhRegistry {
    private final Map<Instrument2, LiquidHours> hours = new ConcurrentHashMap<Instrument2, LiquidHours>();

    /** The hours of the contract, or null while none have arrived. */
    @Override
    public LiquidHours get(Instrument2 contract) {
        return contract == null ? null : hours.get(contract);
    }

    public LiquidHours getLiquidHours(Instrument2 contract) {
        return get(contract);
    }

    /**
     * Asks for the hours of the contract. The callback gets them once they arrive, or onError when
     * the contract has none.
     */
    public void request(final Instrument2 contract, final LiquidHoursCallback callback) {
        TradingHoursManager manager = new TradingHoursManager();
        manager.subscribeWith(false, new ScheduleListener(this, manager, contract, callback), contract);
    }

    /**
     * Takes the schedule of one request. A public class: the manager's listener list calls its
     * handler by reflection, which a listener of a class that is not public refuses.
     */
    public static final class ScheduleListener implements LiquidHoursListener {
        private final LiquidHoursRegistry registry;
        private final TradingHoursManager manager;
        private final Instrument2 contract;
        private final LiquidHoursCallback callback;

        ScheduleListener(LiquidHoursRegistry registry, TradingHoursManager manager, Instrument2 contract,
                LiquidHoursCallback callback) {
            this.registry = registry;
            this.manager = manager;
            this.contract = contract;
            this.callback = callback;
        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onUpdate(LiquidHoursSchedule schedule) {
            manager.destroy();
            LiquidHours received = schedule == null ? null : schedule.getSource();
            if (received == null || received.isEmpty()) {
                callback.onError();
                return;
            }
            registry.hours.put(contract, received);
            callback.onLiquidHours(received);
        }
    }

    public void requestLiquidHours(Instrument2 contract, LiquidHoursCallback callback) {
        request(contract, callback);
    }

    /** The listener is told once the contract's hours arrive. */
    @Override
    public void addListener(Instrument2 contract, LiquidHoursCallback listener) {
        request(contract, listener);
    }
}
