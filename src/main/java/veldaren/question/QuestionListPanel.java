package veldaren.question;

import feature.blotter.confirm.BlotterQuestionListPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import veldaren.plaf.ContentBuilder;
import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The list of the questions in a question queue: an optional top panel above a scrolled column of
 * rows, one for each question, built by the panel's content builder.
 */
@SuppressWarnings("serial")
public class QuestionListPanel extends JPanel {

	private final QuestionQueueModel queue;
	private final BlotterQuestionListPanel.BlotterQuestionsWindowType windowType;
	private final WintabColorSchemaStyle colorStyle;
	private final JPanel rows = new JPanel();
	private ContentBuilder rowBuilder;

	/**
	 * @param queue the questions listed
	 * @param withTopPanel whether the top panel is shown above the list
	 * @param windowType the kind of window the panel is shown in
	 * @param colorStyle the colours of the panel
	 */
	public QuestionListPanel(QuestionQueueModel queue, boolean withTopPanel,
		BlotterQuestionListPanel.BlotterQuestionsWindowType windowType, WintabColorSchemaStyle colorStyle) {
		super(new BorderLayout());
		this.queue = queue;
		this.windowType = windowType;
		this.colorStyle = colorStyle;
		rows.setLayout(new BoxLayout(rows, BoxLayout.Y_AXIS));
		if (withTopPanel) {
			add(createTopPanel(), BorderLayout.NORTH);
		}
		add(createScrollPane(), BorderLayout.CENTER);
	}

	public QuestionQueueModel getQueue() {
		return queue;
	}

	public BlotterQuestionListPanel.BlotterQuestionsWindowType getWindowType() {
		return windowType;
	}

	public WintabColorSchemaStyle getColorStyle() {
		return colorStyle;
	}

	/** The column of rows that the content builder fills, one row a question. */
	public JPanel getRowsPanel() {
		return rows;
	}

	/** The panel above the list; its layout is a FlowLayout. */
	protected JComponent createTopPanel() {
		return new JPanel(new FlowLayout(FlowLayout.LEADING));
	}

	protected JScrollPane createScrollPane() {
		return new JScrollPane(rows);
	}

	/** Builds the rows: by default one label with the question's text for each question. */
	protected ContentBuilder getContentBuilder() {
		if (rowBuilder == null) {
			rowBuilder = new LabelRows(rows);
		}
		return rowBuilder;
	}

	/** A question of the queue is handed on to the content builder. */
	protected void questionAdded(Question question) {
		getContentBuilder().addQuestion(question);
	}

	/** Builds the rows again from the queue, in queue order. */
	protected void refreshRows() {
		rows.removeAll();
		for (int i = 0; i < queue.getSize(); i++) {
			questionAdded(queue.getElementAt(i));
		}
	}

	/** Builds the rows again and, when repack is set, fits the window to the panel. */
	public void updateLayout(boolean repack) {
		refreshRows();
		revalidate();
		repaint();
		if (!repack) {
			return;
		}
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.pack();
		}
	}

	public void destroy() {
		rows.removeAll();
	}

	/** One label a question, in the rows panel. */
	private static final class LabelRows implements ContentBuilder {
		private final JPanel rows;

		LabelRows(JPanel rows) {
			this.rows = rows;
		}

		@Override
		public void addQuestion(Question question) {
			rows.add(new JLabel(question instanceof QuestionPrompt ? ((QuestionPrompt) question).getText()
				: String.valueOf(question)));
		}

		@Override
		public void onActivate() {
			rows.requestFocusInWindow();
		}
	}
}
