package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.BotMessage;
import feature.bot.BotSupport;
import feature.bot.nlp.FeatureToggles;
import feature.bot.statemachine.ActionInput;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.ActivityResult;
import feature.bot.statemachine.PredefinedInputs;
import feature.bot.statemachine.UserInput;
import feature.bot.ui.BotContent;
import feature.bot.ui.BotMessageContent;

import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OptionQuote;
import jclient.OrderCreator;

import trader.order.OrderConfirmationListener;

import twslaunch.jutils.OrderEvent;

/**
 * Places the order that the bot's dialog built: the order creator holds the side, size, type and
 * prices; once the user confirms it, the order goes to the server through the client's order
 * service. The first fill is reported once, and a status check a second after sending tells the
 * user how the order stands.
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

    /** The user confirms the order first: it goes out on Submit (or Yes), Cancel (or No) drops it. */
    @Override
    protected void doExecute(final Activity activity) {
        activity.completeWithSubmit(new Confirmation(this));
    }

    /** Sends the order; its fill and, a second later, its state are reported. */
    void send(final Activity activity) {
        this.orderCreator.setConfirm(false);
        services().getOrderService().createOrder(this.contract, this.orderCreator, (order, callback) -> {
            order.setLimitPrice(this.orderCreator.getLimitPrice());
            order.addOrderObserver(new FillObserver(this, activity));
            callback.accept(order);
            OrderEvent.schedule("ibBot_order_state_check", STATUS_CHECK_DELAY, new OrderStatusListener(this, order, activity));
        });
        activity.complete(new ActivityResult(activity.getMessageFactory().create(BotMessage.withSource("Your order has been sent.", this)))
                .setDone(true));
    }

    /** The order in words: "Buy 100 ACME LMT 99.5". */
    String describe() {
        return (this.orderCreator.isBuy() ? "Buy " : "Sell ") + this.orderCreator.getQuantity() + " " + this.contract.getSymbol() + " "
                + this.orderCreator.getOrderType().getCode()
                + (OptionQuote.isValid(this.orderCreator.getLimitPrice()) ? " " + this.orderCreator.getLimitPrice() : "");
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

    /**
     * The question whether the order goes out: Submit or Yes sends it, Cancel or No drops it, any
     * other input is a new request.
     */
    private static final class Confirmation extends SubmitCommand {
        private final OrderCommand order;

        Confirmation(OrderCommand order) {
            super(order);
            this.order = order;
        }

        @Override
        public BotContent getDialog() {
            return new BotMessageContent(BotMessage.of(order.describe(), order));
        }

        @Override
        public ActionInput[] getInputs() {
            return new ActionInput[] { PredefinedInputs.SUBMIT, PredefinedInputs.CANCEL };
        }

        @Override
        public String getHint() {
            return "Shall I send this order?";
        }

        @Override
        public void handleInput(Activity activity, UserInput input) throws BotException {
            if (answers(input, PredefinedInputs.SUBMIT, PredefinedInputs.YES)) {
                order.send(activity);
            } else if (answers(input, PredefinedInputs.CANCEL, PredefinedInputs.NO)) {
                activity.complete(new ActivityResult(activity.getMessageFactory().create(BotMessage.of(BotSupport.pickRandom(idleReplies), order)))
                        .setDone(true));
            } else {
                activity.requestNlp(input);
            }
        }

        /** True for either answer: its button, or its text typed in any case. */
        private static boolean answers(UserInput input, ActionInput button, ActionInput word) {
            String text = UserInput.textOf(input);
            return button.matches(input) || word.matches(input) || button.getText().equalsIgnoreCase(text)
                    || word.getText().equalsIgnoreCase(text);
        }
    }
}
