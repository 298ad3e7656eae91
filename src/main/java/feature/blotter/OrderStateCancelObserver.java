/*
 * Observer that ends a pending modifier when its order settles. Once the order is in a state other
 * than INACTIVE (with a nonzero flag, a terminal one), it stops observing, clears the order's
 * highlight, releases the modifier id from the modifier registry, and hands an
 * OrderStateCancelTask to Log.runLater.
 */
package feature.blotter;

import norrivio.attribs.blotter.OmsTicketHighlight;

import java.util.Observable;
import java.util.Observer;

import jclient.OpenOrder;

import talrenex.ExecRequest;

import jfix.FixOrderState;

import veldaren.question.AnswerHandler;

import jutils.Log;

class OrderStateCancelObserver implements Observer {

    final BlotterTicketState blotter;
    final OpenOrder order;
    final ExecRequest pendingModifier;
    final AnswerHandler question;

    OrderStateCancelObserver(final BlotterTicketState blotter,
                             final OpenOrder order,
                             final ExecRequest pendingModifier, final AnswerHandler question) {

        this.blotter = blotter;
        this.order = order;
        this.pendingModifier = pendingModifier;
        this.question = question;
    }

    @Override
    public void update(final Observable o, Object arg) {

        final int flow = BlotterTicketState.normalFlowFlag();
        FixOrderState state = order.getState();
        if (flow != 0) {
            // With a nonzero flag, updates before a terminal state are ignored.
            if (!state.isTerminal()) {
                return;
            }
            state = order.getState();
        }
        // INACTIVE never triggers the release, and the observer stays attached.
        if (state == FixOrderState.INACTIVE) {
            return;
        }
        // Detaching before releasing means no later update reaches this observer to release the
        // same id again.
        order.removeObserver(this);
        order.getAttributes().setHighlight(OmsTicketHighlight.CLEARED);
        BlotterTicketState.client().getModifierRegistry().release(pendingModifier.getId());
        Log.runLater(new OrderStateCancelTask(this));
    }

}
