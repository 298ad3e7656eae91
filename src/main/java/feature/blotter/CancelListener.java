/*
 * Cancel callback for an order that has a question open. On cancellation it detaches the given
 * observer from the order, clears the order's highlight, and hands a CancelQuestionTask to
 * Log.runLater. That task answers the question CANCELED.
 */
package feature.blotter;

import norrivio.attribs.blotter.OmsTicketHighlight;

import java.util.Observer;

import jclient.CancelCallback;
import jclient.OpenOrder;

import veldaren.question.AnswerHandler;

import jutils.Log;

class CancelListener implements CancelCallback {

    final BlotterTicketState blotter;
    final OpenOrder order;
    final Observer observer;
    final AnswerHandler question;

    CancelListener(final BlotterTicketState blotter, final OpenOrder order,
                   final Observer observer, final AnswerHandler question) {

        this.blotter = blotter;
        this.order = order;
        this.observer = observer;
        this.question = question;
    }

    @Override
    public void onCancelled() {
        order.removeObserver(observer);
        order.getAttributes().setHighlight(OmsTicketHighlight.CLEARED);

        Log.runLater(new CancelQuestionTask(this));
    }


}
