package feature.blotter;

import java.lang.ref.WeakReference;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.OrderListener;
import jclient.OrdersManager;

import jutils.Log;
import jutils.Scope;

/**
 * Asks the session for a blotter view's orders: while it is subscribed, the view is told of each
 * of the session's active orders and of every order recorded or updated afterwards. A
 * subscription lives in the scope it was made in and ends with it.
 */
public class OrderRequester implements OrderListener {

    /** Weak, so that the parts of the view it belongs to do not keep the view. */
    private final WeakReference<BlotterView> view;
    private boolean subscribed;

    public OrderRequester(BlotterView view) {
        this.view = new WeakReference<BlotterView>(view);
    }

    /**
     * Subscribes or unsubscribes, asking for the fields of the orders (a mask of them) the view
     * shows.
     */
    public void request(boolean subscribe, Scope scope, long fields) {
        Log.log("Blotter orders " + (subscribe ? "requested" : "released") + ", fields " + Long.toHexString(fields));
        request(subscribe, scope);
    }

    public synchronized void request(boolean subscribe, Scope scope) {
        OrdersManager orders = ClientApp.getInstance().getOrdersManager();
        if (orders == null || subscribe == subscribed) {
            return;
        }
        subscribed = subscribe;
        if (!subscribe) {
            orders.removeOrderListener(this);
            return;
        }
        orders.addListener(this);
        scope.register(this);
        for (OpenOrder order : orders.activeOrders()) {
            tell(order);
        }
    }

    /** The scope of the subscription ended. */
    public void destroy() {
        request(false, null);
    }

    @Override
    public void onOrderAdded(OpenOrder order) {
        tell(order);
    }

    @Override
    public void onOrderUpdate(OpenOrder order, boolean flag) {
        tell(order);
    }

    private void tell(OpenOrder order) {
        BlotterView target = view.get();
        if (target != null) {
            target.onOrderUpdate(order);
        }
    }
}
