/*
 * Handles a highlighted-order prompt that has no forward step. Yes-and-forward behaves exactly
 * like yes: both clear the observer and the highlight and then queue a ResetAckTask on the Swing
 * event thread. No clears the same state and rejects the stored ExecRequest through rejectRequest.
 */
package feature.blotter;

import norrivio.attribs.blotter.OmsTicketHighlight;

import java.util.Observer;

import javax.swing.SwingUtilities;

import jclient.OpenOrder;

import talrenex.ExecRequest;

class YesNoHighlightNoForwardHandler
extends QuestionAnswerHandler {
    final OpenOrder order;
    final Observer observer;
    final ExecRequest entry;
    final BlotterController owner;

    YesNoHighlightNoForwardHandler(BlotterController blotterController, OpenOrder openOrder, Observer observer, ExecRequest execEntry) {
        super(blotterController, null);
        this.owner = blotterController;
        this.order = openOrder;
        this.observer = observer;
        this.entry = execEntry;
    }

    @Override
    protected void onCancel() {
        // Cancel only clears this local state; nothing is rejected or queued.
        this.order.removeObserver(this.observer);
        this.order.getAttributes().setHighlight(OmsTicketHighlight.NONE);
    }

    @Override
    protected void onYes() {
        this.order.removeObserver(this.observer);
        this.order.getAttributes().setHighlight(OmsTicketHighlight.NONE);
        SwingUtilities.invokeLater(new ResetAckTask(this));
    }

    @Override
    protected void onYesAndForward() {
        // Delegating keeps the two yes answers identical, so this handler never opens a ticket.
        this.onYes();
    }

    @Override
    protected void onNo() {
        this.order.removeObserver(this.observer);
        this.order.getAttributes().setHighlight(OmsTicketHighlight.NONE);
        BlotterController.tabsOf(this.owner).rejectRequest(this.entry);
    }
}
