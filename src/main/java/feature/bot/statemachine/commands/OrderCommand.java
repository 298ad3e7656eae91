package feature.bot.statemachine.commands;

import feature.bot.BotMessage;
import feature.bot.nlp.FeatureToggles;
import feature.bot.statemachine.Activity;

import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderCreator;

import trader.order.OrderConfirmationListener;

import twslaunch.jutils.OrderEvent;

/**
 * Places the order that the bot's dialog built: the order creator holds the side, size, type and
 * prices, and the order goes to the server through the client's order service. The first fill is
 * reported once, and a status check a second after sending tells the user how the order stands.
 * The order ticket instead keeps the order in the session for the user to accept or cancel; the
 * command waits for that decision.
 */
public class OrderCommand extends BotCommand {
    /** Delay of the status check after an order is sent. */
    private static final long STATUS_CHECK_DELAY = 1000L;

    private final OrderCreator orderCreator;
    private final Instrument2 contract;
    /** Set once the fill is reported; later status checks then stay quiet. */
    private final AtomicBoolean closeLong = new AtomicBoolean();
    /** Set while an order ticket of this command waits for the user's decision. */
    private final AtomicBoolean waiting = new AtomicBoolean();

    public OrderCommand(FeatureToggles nlpCommand, OrderCreator orderCreator, Instrument2 contract) {
        super(nlpCommand);
        this.orderCreator = orderCreator;
        this.contract = contract;
    }

    @Override
    protected void doExecute(final Activity activity) {
        this.orderCreator.setConfirm(false);
        services().getOrderService().createOrder(this.contract, this.orderCreator, (order, callback) -> {
            order.addOrderObserver(new FillObserver(this, activity));
            callback.accept(order);
            OrderEvent.schedule("ibBot_order_state_check", STATUS_CHECK_DELAY, new OrderStatusListener(this, order, activity));
        });
        activity.completeWithMessage(BotMessage.withSource("Your order has been sent.", this));
    }

    /**
     * Opens the order as a ticket: it is kept in the session for the user to accept or cancel
     * instead of being sent. Accepting and filling, or canceling, ends the wait.
     */
    public void openOrderTicket(final Activity activity) {
        if (!this.waiting.compareAndSet(false, true)) {
            activity.completeWithMessage(BotMessage.withSource("The order ticket is already open.", this));
            return;
        }
        final OrderConfirmationListener listener = new OrderEventListener(this, activity);
        this.orderCreator.setConfirm(true);
        services().getOrderService().createOrder(this.contract, this.orderCreator, (order, callback) -> {
            order.addOrderObserver(new Observer() {
                @Override
                public void update(java.util.Observable observable, Object arg) {
                    if (!waiting.get()) {
                        order.removeOrderObserver(this);
                    } else if (order.status() != null && order.status().isFilled()) {
                        order.removeOrderObserver(this);
                        listener.onFilled(order);
                    } else if (order.status() != null && order.status().isCanceled()) {
                        order.removeOrderObserver(this);
                        listener.onCanceled(order);
                    }
                }
            });
            callback.accept(order);
        });
        activity.completeWithMessage(BotMessage.withSource("Please review the order in the order ticket.", this));
    }

    /** Ends the wait for the order ticket's decision. */
    public void stopWaiting() {
        this.waiting.set(false);
    }

    static AtomicBoolean closeLongFlag(OrderCommand command) {
        return command.closeLong;
    }

    /**
     * Reports the filled order to the activity; status checks of the command stay quiet from then
     * on.
     */
    static void notifyOrderUpdate(OrderCommand command, Activity activity, OpenOrder order) {
        command.closeLong.set(true);
        activity.sendMessage(BotMessage.withSource("Your order " + order.getDescription() + " has been filled.", command));
    }
}
