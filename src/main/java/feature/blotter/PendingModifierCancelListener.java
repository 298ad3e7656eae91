/*
 * Cancel callback for an order with a pending modifier. When cancelled it detaches the given
 * observer from the order, clears the order's highlight, logs the modifier id, and hands a
 * CancelListenerTask to Log.runLater. That task answers the question CANCELED.
 */
package feature.blotter;

import norrivio.attribs.blotter.OmsTicketHighlight;

import java.util.Observer;

import jclient.CancelCallback;
import jclient.OpenOrder;

import talrenex.ExecRequest;

import veldaren.question.AnswerHandler;

import jutils.Log;

class PendingModifierCancelListener implements CancelCallback {

    final BlotterTicketState blotter;
    final OpenOrder order;
    final Observer observer;
    final ExecRequest pendingModifier;
    final AnswerHandler question;

    PendingModifierCancelListener(final BlotterTicketState blotter, final OpenOrder order,
                                  final Observer observer, final ExecRequest pendingModifier,
                                  final AnswerHandler question) {

        this.blotter = blotter;
        this.order = order;
        this.observer = observer;
        this.pendingModifier = pendingModifier;
        this.question = question;
    }

    @Override
    public void onCancelled() {
        // Detaching first means the observer gets no further updates from this order once the
        // cancel is handled.
        order.removeObserver(observer);
        order.getAttributes().setHighlight(OmsTicketHighlight.CLEARED);
        BlotterTicketState.logger().debug("cancel pending modifier 2: " + pendingModifier.getId());
        Log.runLater(new CancelListenerTask(this));
    }



}
