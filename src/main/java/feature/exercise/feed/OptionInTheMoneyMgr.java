package feature.exercise.feed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

/**
 * Whether options are in the money, the service "OptionInTheMoneyMgr" of the application. The
 * exercise feed sets the state of an option; its listeners are told of each change, and a listener
 * added for an option whose state is known is told at once.
 */
public class OptionInTheMoneyMgr {
    private final Map<Instrument2, Boolean> states = new ConcurrentHashMap<>();
    private final Map<Instrument2, List<InTheMoneyListener>> listeners = new ConcurrentHashMap<>();

    /** Only options are in or out of the money. */
    public boolean isSupported(Instrument2 contract) {
        return contract != null && contract.isOption();
    }

    public void addListener(Instrument2 contract, InTheMoneyListener listener) {
        this.listeners.computeIfAbsent(contract, c -> new CopyOnWriteArrayList<>()).add(listener);
        Boolean state = this.states.get(contract);
        if (state != null) {
            listener.inTheMoneyChanged(contract, state);
        }
    }

    public void removeListener(Instrument2 contract, InTheMoneyListener listener) {
        List<InTheMoneyListener> list = this.listeners.get(contract);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Keeps the state of the option and tells its listeners when it changed. */
    public void setInTheMoney(Instrument2 contract, boolean inTheMoney) {
        Boolean old = this.states.put(contract, inTheMoney);
        if (old != null && old == inTheMoney) {
            return;
        }
        List<InTheMoneyListener> list = this.listeners.get(contract);
        if (list != null) {
            for (InTheMoneyListener listener : list) {
                listener.inTheMoneyChanged(contract, inTheMoney);
            }
        }
    }
}
