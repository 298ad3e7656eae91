package trader.order;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderCreator;
import jclient.OrdersManager;

import jfix.FixRequest;
import jfix.OrderFormatter;
import jfix.OrderModifyRequest;
import jfix.OrderRequest;

import jutils.Log;

/**
 * Makes an order for a contract from an order creator, lets an initializer fill it in, and then
 * places it: it is sent to the server, or, when the creator asks for a preview or a confirmation,
 * kept in the session for the user to review (as a ticket's Accept keeps it).
 */
public class OrderService {

    // (phk3) the modify guard of the price modification hotkeys
    private final ModifyGuard modifyGuard = new ModifyGuard();

    /** What a working order must pass before its price is modified. */
    public ModifyGuard getModifyGuard() {
        return modifyGuard;
    }

    /** A new order for the contract, with the creator's side, size, type and account. */
    public void createOrder(Instrument2 instrument, final OrderCreator creator, OrderInitializer initializer) {
        OpenOrder order = new OpenOrder(0, instrument, creator.getAction(), creator.getQuantity(), creator.getOrderType(), null);
        if (creator.getAccount() != null) {
            order.setAccount(new AccountSpec(creator.getAccount()));
        }
        initializer.populateOrder(order, new OrderConsumer() {
            @Override
            public void accept(OpenOrder ready) {
                place(ready, creator);
            }
        });
    }

    private final TicketManager ticketManager = new TicketManager();

    public TicketManager getTicketManager() {
        return ticketManager;
    }

    /**
     * A new order for the contract from the creator, with the creator's attributes; it is placed
     * when the creator says to transmit it, and handed to the consumer either way (an entry row
     * keeps one not yet sent).
     */
    public void submit(Instrument2 instrument, OrderCreator creator, OrderConsumer consumer) {
        OpenOrder order = new OpenOrder(0, instrument, creator.getAction(), creator.getQuantity(), creator.getOrderType(), null);
        if (creator.getAccount() != null) {
            order.setAccount(new AccountSpec(creator.getAccount()));
        }
        order.setLimitPrice(creator.getLimitPrice());
        for (norrivio.Attribute attribute : creator.getAttributes()) {
            order.getAttributes().put(attribute);
        }
        if (creator.getAllocation() != null) {
            order.setAllocationParams(creator.getAllocation());
        }
        if (creator.isTransmit()) {
            place(order, creator);
        }
        consumer.accept(order);
    }

    /** As submit with a consumer, for an order that goes out as it is (DIRECT): no ticket takes it. */
    public void submit(Instrument2 instrument, OrderCreator creator, SubmitMode mode) {
        submit(instrument, creator, order -> {
        });
    }

    void place(OpenOrder order, OrderCreator creator) {
        if (creator.isPreview() || creator.isConfirm()) {
            OrdersManager orders = ClientApp.getInstance().getOrdersManager();
            orders.update(order, order.getState());
            return;
        }
        transmit(order);
    }

    /** Sends the order as transmit(order) does and tells the listener whether it went out. */
    public boolean transmit(OpenOrder order, OrderSubmitListener listener) {
        boolean sent = transmit(order);
        if (sent) {
            listener.onSubmitted(order);
        } else {
            listener.onSubmitFailed(order);
        }
        return sent;
    }

    /**
     * Sends the order to the server: a new order, or the changes of one already sent. False, with
     * the cause logged, when there is no connection.
     */
    public boolean transmit(OpenOrder order) {
        FixRequest request = order.isTransmitted() ? new OrderModifyRequest(order)
                : new OrderRequest(order.getAccountSpec() == null ? null : order.getAccountSpec().getAccountCode(),
                        Integer.toString(order.getSizeValue()), order.getOrderType().getCode(), order.getInstrument(),
                        order.getMarketRules() == null ? null : order.getMarketRules().getKind(), order.getLimitPrice(),
                        OrderFormatter.fromCode(order.getSide()), -1, null);
        // a new order that the session does not keep yet (id 0) hears the reports that answer its request
        OrdersManager orders = ClientApp.getInstance().getOrdersManager();
        if (!order.isTransmitted() && order.getOrderId() == 0 && orders != null) {
            orders.expect(request.getRequestId(), order);
        }
        if (!ClientApp.getInstance().sendRequest(request)) {
            Log.err("The order could not be sent: there is no connection to the server. " + order);
            return false;
        }
        order.setTransmitted(true);
        return true;
    }

    /**
     * Asks the server to cancel the order (kind: what asks for it; context: the user's action that
     * does); an order that was never sent is only dropped. False, with the cause logged, when there
     * is no connection.
     */
    public boolean cancel(OpenOrder order, OrderKinds kind, jclient.ActionContext context) {
        if (!order.isTransmitted()) { // the server never had it: it leaves the session's orders
            ClientApp.getInstance().getOrdersManager().remove(order);
            return true;
        }
        if (!ClientApp.getInstance().sendRequest(new jfix.OrderCancelRequest(order))) {
            Log.err("The cancel could not be sent: there is no connection to the server. " + order);
            return false;
        }
        return true;
    }

    /** The lookup of the definition's contract (by its id), which hands it to a callback. */
    public jclient.ContractLookup.Query query(elrelin.BatchDefinition definition) {
        return jclient.ContractLookup.getInstance().forContract(definition.getConid(), null);
    }

    // (blot3) the price cell editor
    /** The queue that shows the attribute errors of orders to the user: the application's. */
    public trader.order.proc.AttributeRequestQueue getAttributeQueue() {
        return jclient.ClientApp.getInstance().attributeQueue();
    }
}
