package veldaren.question;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel of one question: its text above and a button for each answer offered below. The parts
 * are built when first asked for, so a subclass may set its own fields before its hooks run.
 */
@SuppressWarnings("serial")
public class QuestionPanel extends JPanel {

	private final QuestionDescriptor descriptor;
	private JPanel questionComponent;
	private JPanel answerComponent;

	/**
	 * @param owner the list panel that holds this panel (and adds it itself)
	 * @param descriptor the question shown
	 */
	public QuestionPanel(JComponent owner, QuestionDescriptor descriptor) {
		super(new BorderLayout());
		this.descriptor = descriptor;
	}

	/** The question shown. */
	public QuestionItem getModel() {
		return descriptor.getQuestion();
	}

	public JPanel getQuestionComponent() {
		build();
		return questionComponent;
	}

	public JPanel getAnswerComponent() {
		build();
		return answerComponent;
	}

	@Override
	public void addNotify() {
		build();
		super.addNotify();
	}

	private void build() {
		if (questionComponent != null) {
			return;
		}
		questionComponent = createQuestionPanel();
		add(questionComponent, BorderLayout.CENTER);
		answerComponent = createAnswerPanel();
		layoutAnswerPanel(answerComponent);
	}

	/** The question's text. */
	protected JPanel createQuestionPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JLabel(getModel().getText()), BorderLayout.CENTER);
		return panel;
	}

	/** A button for each answer offered; a press answers the question. */
	protected JPanel createAnswerPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (Map.Entry<Question.Answer, String> entry : getModel().getAnswerLabels().entrySet()) {
			JButton button = new JButton(entry.getValue());
			button.addActionListener(new AnswerAction(getModel(), entry.getKey()));
			panel.add(button);
		}
		return panel;
	}

	/** Places the answer panel below the question. */
	protected void layoutAnswerPanel(JPanel answerPanel) {
		add(answerPanel, BorderLayout.SOUTH);
	}

	/** Answers the question with the answer of its button. */
	private static final class AnswerAction implements ActionListener {
		private final QuestionItem question;
		private final Question.Answer answer;

		AnswerAction(QuestionItem question, Question.Answer answer) {
			this.question = question;
			this.answer = answer;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			question.answer(answer);
		}
	}
}
