package feature.optionexercise.instruction;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Order;
import jclient.OrdersManager;

/**
 * The exercise orders of the session as the option exercise rows follow them. An observer that
 * asks for the orders of an account on a contract is told, from then on, of each exercise order
 * on that contract that the session's orders manager records or updates, and of the shared
 * placeholder order when the orders are cleared.
 */
public class InstructionOrderTracker implements ExerciseInstructionSource {
    /** Each observer with the conid it follows, 0 for one that only waits for a clear. */
    private final Map<Observer, Integer> observers = new ConcurrentHashMap<>();
    private final Map<Integer, CopyOnWriteArrayList<Observer>> observersByConid = new ConcurrentHashMap<>();
    private final OrderEventListener orderListener = new OrderEventListener(this);
    private OrdersManager attached;

    @Override
    public void addObserver(Observer observer) {
        observers.putIfAbsent(observer, Integer.valueOf(0));
    }

    @Override
    public void removeListener(Observer observer) {
        Integer conid = observers.remove(observer);
        if (conid != null) {
            List<Observer> list = observersByConid.get(conid);
            if (list != null) {
                list.remove(observer);
            }
        }
    }

    /**
     * Registers the observer for the contract, in place of what it followed before, and returns
     * the live exercise orders on it: those of the account, or of every account when the spec
     * is empty or stands for several accounts.
     */
    @Override
    public List<OpenOrder> findOrders(AccountSpec spec, Instrument2 instrument, Observer ltc) {
        OrdersManager manager = attach();
        Integer conid = Integer.valueOf(instrument.getConid());
        removeListener(ltc);
        observers.put(ltc, conid);
        observersByConid.computeIfAbsent(conid, key -> new CopyOnWriteArrayList<>()).addIfAbsent(ltc);

        List<OpenOrder> found = new ArrayList<>();
        if (manager == null) {
            return found;
        }
        for (Order each : manager.getOrders()) {
            if (each instanceof OpenOrder) {
                OpenOrder order = (OpenOrder) each;
                if (order.getOrderType().isExerciseOrder() && !order.isInactive()
                        && order.getContract().getConid() == conid.intValue()
                        && (AccountSpec.isEmpty(spec) || spec.isAggregate() || spec.equals(order.getAccountSpec()))) {
                    found.add(order);
                }
            }
        }
        return found;
    }

    /**
     * Listens to the orders manager of the running session, once it has one; null while none.
     */
    private synchronized OrdersManager attach() {
        ClientApp app = ClientApp.getInstance();
        OrdersManager manager = app == null ? null : app.getOrdersManager();
        if (manager != null && manager != attached) {
            if (attached != null) {
                attached.removeOrderListener(orderListener);
            }
            manager.addOrderListener(orderListener);
            attached = manager;
        }
        return attached;
    }

    // lets the order listener reach every observer, for a clear
    static Map<Observer, Integer> getObservers(InstructionOrderTracker tracker) {
        return tracker.observers;
    }

    // lets the order listener reach the observers of one contract
    static Map<Integer, CopyOnWriteArrayList<Observer>> getObserversByConid(InstructionOrderTracker tracker) {
        return tracker.observersByConid;
    }
}
