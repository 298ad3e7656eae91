/*
 * Handles the answers to a prompt about a highlighted order. Every answer detaches the given
 * observer and clears the order's highlight first. Yes and yes-and-forward then queue an
 * AcceptBlotterTicketTask; for yes-and-forward the task gets a consumer that opens a ticket for
 * the order through the owner, while plain yes passes null. No rejects the stored request through
 * the owner's tabs, and cancel stops after the cleanup.
 */
package feature.blotter;

import norrivio.attribs.blotter.OmsTicketHighlight;

import java.util.Observer;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import jclient.OpenOrder;

import talrenex.ExecRequest;

class YesNoHighlightHandler
extends QuestionAnswerHandler {
    final OpenOrder order;
    final Observer observer;
    final ExecRequest entry;
    final BlotterController owner;

    YesNoHighlightHandler(BlotterController blotterController, OpenOrder openOrder, Observer observer, ExecRequest execEntry) {
        super(blotterController, null);
        this.owner = blotterController;
        this.order = openOrder;
        this.observer = observer;
        this.entry = execEntry;
    }

    @Override
    protected void onCancel() {
        this.order.removeObserver(this.observer);
        this.order.getAttributes().setHighlight(OmsTicketHighlight.NONE);
    }

    @Override
    protected void onYes() {
        this.process(null);
    }

    private void process(Consumer<OpenOrder> consumer) {
        this.order.removeObserver(this.observer);
        this.order.getAttributes().setHighlight(OmsTicketHighlight.NONE);
        // invokeLater queues the task on the Swing event thread, so the accept runs after onAnswer
        // has returned and after the highlight is already cleared.
        SwingUtilities.invokeLater(new AcceptBlotterTicketTask(this, consumer));
    }

    @Override
    protected void onYesAndForward() {
        this.process(this::handleForward);
    }

    @Override
    protected void onNo() {
        this.order.removeObserver(this.observer);
        this.order.getAttributes().setHighlight(OmsTicketHighlight.NONE);
        // Rejects through rejectExecution, whereas the no-forward variant of this handler calls
        // rejectRequest.
        BlotterController.tabsOf(this.owner).rejectExecution(this.entry);
    }

    private void handleForward(OpenOrder openOrder) {
        this.owner.openTicket(openOrder);
    }
}
