/*
 * Shows confirm questions in a dialog. createQueue supplies a ConfirmQuestionQueue, and
 * createListPanel wraps it in a BlotterConfirmPanel hosted by a new confirm tile. createDialog
 * places that panel in a ConfirmTicketFrame and shows it. Showing a question also queues a
 * ScrollToQuestionTask on the event thread, so it runs after the superclass has finished showing
 * the question.
 */
package feature.blotter.confirm;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import ji18n.Language;

import veldaren.BaseDialog;
import veldaren.question.Question;
import veldaren.question.QuestionListPanel;
import veldaren.question.QuestionQueue;
import veldaren.question.QuestionQueueModel;
import veldaren.question.QuestionWindow;

import jutils.Log;

import twslaunch.jutils.ReportListener;
import twslaunch.trader.common.AccountSearchListener;

public class ConfirmQuestionWindow extends QuestionWindow implements AccountSearchListener {

	protected BlotterConfirmPanel getListPanel() {
		return (BlotterConfirmPanel) super.getQuestionPanel();
	}
	@Override
	protected boolean resizeForTile(Dimension tileDim) {
		return false;
	}
    @Override
    public synchronized void showQuestion(Window parent, Question fragment, QuestionQueue.ClientType clientType) {
        super.showQuestion(parent, fragment, clientType);
        SwingUtilities.invokeLater(new ScrollToQuestionTask(this, fragment));
    }
	@Override
	protected QuestionListPanel createListPanel(QuestionQueueModel queueManager, BlotterQuestionListPanel.BlotterQuestionsWindowType windowType) {
		return new BlotterConfirmPanel(queueManager, ConfirmTicketManager.createTile(queueManager), windowType);
	}
	@Override
	protected QuestionQueueModel createQueue() {
		return new ConfirmQuestionQueue();
	}
	/**
	 * Selecting the question in the queue and then repacking grows the dialog to fit the selected
	 * question.
	 */
	@Override
	protected void activateQuestion(Question blotterQuestion) {
        getQueue().select(blotterQuestion);
        getListPanel().updateLayout(true);
	}
	@Override
	protected void addQuestion(Question question) {
        int[] capsule = BlotterQuestion.getGuardArray();
        BlotterConfirmPanel panel = getListPanel();
        // When getGuardArray() returns null and no list panel exists yet, the question is dropped.
        if (capsule == null) {
            if (panel == null) {
                return;
            }
            panel = getListPanel();
        }
        panel.addQuestion(question);
	}
	@Override
	protected BaseDialog createDialog(Window parent) {
        BaseDialog box = ConfirmTicketFrame.create(parent);
        // Closing from the title bar is ignored, so the dialog stays open until code closes it.
        box.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        box.setTitle(Language.getText("Accept_Reject_Incoming_Ticket"));
        Container pane = box.getContentPane();
        pane.setLayout(new BorderLayout());
        pane.add(getListPanel(), BorderLayout.CENTER);
        // The dialog is packed before Log.placeWindow, so placement uses its final size. The
        // content builder is set and the dialog shown last.
        box.pack();
        Log.placeWindow(box);
        ReportListener.attach(box, true);
        box.setContentBuilder(getContentBuilder());
        box.setVisible(true);
        return box;
	}
	@Override
	public void destroy() {
	    getListPanel().destroy();
	}
	@Override
	protected QuestionListPanel getQuestionPanel() {
	    return getListPanel();
	}
}
