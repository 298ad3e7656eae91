/*
 * Handles the answer to a prompt about a routed order. Cancel and no detach the observer, and no
 * also rejects the order by its id through the owner's tabs. Yes and yes-and-forward both run
 * process and differ only in whether a forward consumer is passed to it.
 */
package feature.blotter;

import feature.destination.DestinationType;

import norrivio.attribs.blotter.Acked;
import norrivio.attribs.blotter.OrderRoutedEntityType;

import java.util.Observer;
import java.util.function.Consumer;

import jclient.OpenOrder;

import jfix.TrailingKey;

import jutils.Log;
import jutils.Timestamp;

class YesNoRoutedHandler
extends QuestionAnswerHandler {
    final OpenOrder order;
    final Observer observer;
    final BlotterController owner;

    YesNoRoutedHandler(BlotterController blotterController, OpenOrder openOrder, Observer observer) {
        super(blotterController, null);
        this.owner = blotterController;
        this.order = openOrder;
        this.observer = observer;
    }

    @Override
    public void onYes() {
        this.process(null);
    }

    private void process(Consumer<OpenOrder> consumer) {
        int n = BlotterController.mode();
        boolean routedToUser = OrderRoutedEntityType.toDestinationType(this.order.getAttributes().getRoutedEntityType()) == DestinationType.USER;
        boolean bl = routedToUser;
        // With a nonzero mode, the observer is detached only for orders routed to a user, so other
        // orders stay observed after a yes.
        if (n != 0) {
            if (bl) {
                this.order.removeObserver(this.observer);
            }
            bl = Log.isEmpty(this.order.getAttributes().getRoutedSession());
        }
        if (n != 0) {
            // An empty routed session is logged as an error but does not stop the acknowledgement
            // that follows.
            if (bl) {
                BlotterController.logger().error("Error: routedSession should not be null");
            }
            // The order is marked acknowledged, with the current time and a new trailing key,
            // before the owner's tabs are told, so acknowledge receives the order with these
            // attributes already set.
            this.order.getAttributes().setAcked(Acked.ACKNOWLEDGED);
            this.order.getAttributes().setAckTime(new Timestamp());
            this.order.getAttributes().setTrailingKey(new TrailingKey());
            BlotterController.tabsOf(this.owner).acknowledge(this.order);
            bl = routedToUser;
        }
        // Only orders routed to a user reach the forward step and BlotterController.finish. With a
        // nonzero mode, onYes passes null, which the null check skips, while onYesAndForward
        // passes forward, so only that answer opens a ticket for the order.
        if (bl) {
            Consumer<OpenOrder> forward = consumer;
            if (n != 0) {
                if (forward != null) {
                    forward = consumer;
                    forward.accept(this.order);
                }
            } else {
                forward.accept(this.order);
            }
            BlotterController.finish(this.owner, this.order);
        }
    }

    @Override
    protected void onYesAndForward() {
        this.process(this::forward);
    }

    @Override
    public void onCancel() {
        this.order.removeObserver(this.observer);
    }

    @Override
    public void onNo() {
        this.order.removeObserver(this.observer);
        BlotterController.tabsOf(this.owner).reject(this.order.getOrderId());
    }

    private void forward(OpenOrder openOrder) {
        this.owner.openTicket(openOrder);
    }
}
