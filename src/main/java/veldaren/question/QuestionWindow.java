package veldaren.question;

import feature.blotter.confirm.BlotterQuestionListPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JPanel;

import veldaren.AppDialog;
import veldaren.plaf.ContentBuilder;
import veldaren.wintab.WintabColorSchemaStyle;

/**
 * A window that shows questions until they are answered. Questions put as items (with listeners
 * of their own) go to the window's model; others go to its queue. The window listens to each item
 * it shows and drops it once answered. Its panel is built by createPanel, or, where that gives
 * none, by createListPanel over the queue.
 */
public class QuestionWindow implements QuestionListener {

	private static final BlotterQuestionListPanel.BlotterQuestionsWindowType WINDOW_TYPE =
		BlotterQuestionListPanel.BlotterQuestionsWindowType.NEW_WINDOW;

	private final QuestionList model = new QuestionList();
	private QuestionQueueModel queue;
	private JPanel listPanel;
	private AppDialog dialog;

	public QuestionQueueModel getQueue() {
		if (queue == null) {
			queue = createQueue();
		}
		return queue;
	}

	/** The question items shown. */
	public QuestionList getModel() {
		return model;
	}

	protected QuestionQueueModel createQueue() {
		return new QuestionQueueModel();
	}

	/** The panel of the item questions; none by default, so the queue's list panel is used. */
	protected QuestionPanel createPanel(QuestionList questions,
		BlotterQuestionListPanel.BlotterQuestionsWindowType windowType) {
		return null;
	}

	protected QuestionListPanel createListPanel(QuestionQueueModel queueModel,
		BlotterQuestionListPanel.BlotterQuestionsWindowType windowType) {
		return new QuestionListPanel(queueModel, true, windowType, WintabColorSchemaStyle.IBIS_BLACK);
	}

	/** The window's panel, built on first use. */
	protected JPanel getListPanel() {
		if (listPanel == null) {
			listPanel = createPanel(model, WINDOW_TYPE);
			if (listPanel == null) {
				listPanel = createListPanel(getQueue(), WINDOW_TYPE);
			}
		}
		return listPanel;
	}

	/** The panel as a list of the queue, or null where the window's panel is of another kind. */
	protected QuestionListPanel getQuestionPanel() {
		JPanel panel = getListPanel();
		return panel instanceof QuestionListPanel ? (QuestionListPanel) panel : null;
	}

	protected ContentBuilder getContentBuilder() {
		QuestionListPanel panel = getQuestionPanel();
		return panel == null ? null : panel.getContentBuilder();
	}

	/** A dialog owned by the parent, holding the window's panel. */
	protected AppDialog createDialog(Window parent) {
		AppDialog box = new AppDialog(parent);
		box.getContentPane().setLayout(new BorderLayout());
		box.getContentPane().add(getListPanel(), BorderLayout.CENTER);
		box.pack();
		return box;
	}

	/** Shows the question, opening the window over the parent first where it is not open. */
	public synchronized void showQuestion(Window parent, Question question, QuestionQueue.ClientType clientType) {
		if (question instanceof QuestionItem) {
			QuestionItem item = (QuestionItem) question;
			item.addWindow(this);
			dispatch(item);
		} else {
			addQuestion(question);
		}
		activateQuestion(question);
		if (dialog == null) {
			dialog = createDialog(parent);
		}
		refreshLayout();
		dialog.setVisible(true);
	}

	/** A question item goes to the model. */
	protected void dispatch(QuestionItem item) {
		model.add(item);
	}

	protected void addQuestion(Question question) {
		getQueue().add(question);
	}

	protected void activateQuestion(Question question) {
		getQueue().select(question);
	}

	@Override
	public void onAnswer(QuestionPrompt question, Question.Answer answer) {
		if (question instanceof QuestionItem) {
			onAnswered((QuestionItem) question, answer);
		}
	}

	/** An answered item leaves the window. */
	public synchronized void onAnswered(QuestionItem item, Question.Answer answer) {
		model.remove(item);
		item.removeWindow(this);
		refreshLayout();
	}

	/** Lays the panel out again and fits the window to it where shouldResize allows. */
	protected void refreshLayout() {
		if (listPanel != null) {
			listPanel.revalidate();
			listPanel.repaint();
		}
		if (dialog != null && shouldResize(currentSize())) {
			resize();
		}
	}

	/** The widest the window grows. */
	protected int getMaxWidth() {
		return Integer.MAX_VALUE;
	}

	/** The window is fitted when it has no size yet or is no wider than getMaxWidth. */
	protected boolean shouldResize(Dimension size) {
		return size == null || size.width <= getMaxWidth();
	}

	/** The window's size, or null while it is not built. */
	protected Dimension currentSize() {
		return dialog == null ? null : dialog.getSize();
	}

	/** Fits the window to its panel, no wider than getMaxWidth. */
	protected void resize() {
		if (dialog == null) {
			return;
		}
		dialog.pack();
		if (dialog.getWidth() > getMaxWidth()) {
			dialog.setSize(getMaxWidth(), dialog.getHeight());
		}
	}

	/** Sizes the panel to a tile it is shown in; false where there is no tile or panel. */
	protected boolean resizeForTile(Dimension tileDim) {
		if (tileDim == null || listPanel == null) {
			return false;
		}
		listPanel.setPreferredSize(tileDim);
		listPanel.revalidate();
		return true;
	}

	/** Closes the window and stops listening to the items it showed. */
	public void destroy() {
		for (QuestionItem item : model) {
			item.removeWindow(this);
		}
		model.clear();
		if (dialog != null) {
			dialog.dispose();
			dialog = null;
		}
	}
}
