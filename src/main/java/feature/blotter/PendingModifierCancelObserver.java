/*
 * Observer that cancels a pending modifier once its order moves past it. It clears the order's
 * highlight, logs the id, cancels the modifier among the execution manager's pending modifiers,
 * and hands a PendingModifierCancelTask to Log.runLater. That task answers the question CANCELED.
 */
package feature.blotter;

import norrivio.attribs.blotter.OmsTicketHighlight;

import java.util.Observable;
import java.util.Observer;

import jclient.OpenOrder;

import talrenex.ExecRequest;

import veldaren.question.AnswerHandler;

import jutils.Log;

class PendingModifierCancelObserver implements Observer {

    final BlotterTicketState blotter;
    final OpenOrder order;
    final ExecRequest pendingModifier;
    final AnswerHandler question;

    PendingModifierCancelObserver(final BlotterTicketState blotter,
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
        if (flow != 0) {
            // an update that is not newer than the modifier leaves it pending
            if (!order.getState().isTerminal()
                    && order.getLastUpdate().getSequence() <= pendingModifier.getId().getSequence()) {
                return;
            }
            // This detaches before cancelling, so later updates do not cancel again. For example,
            // with modifier sequence 40, a non-terminal update at 40 returns above, while one at
            // 41 reaches here.
            order.removeObserver(this);
        }
        order.getAttributes().setHighlight(OmsTicketHighlight.CLEARED);
        BlotterTicketState.logger().debug("cancel pending modifier 1: " + pendingModifier.getId());
        BlotterTicketState.client().getExecutionManager().getPendingModifiers().cancel(pendingModifier.getId());
        Log.runLater(new PendingModifierCancelTask(this));
    }
}
