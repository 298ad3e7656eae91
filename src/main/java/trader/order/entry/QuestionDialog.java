package trader.order.entry;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import feature.messages.MessageType;

import ji18n.Language;

import veldaren.question.Question.Answer;

/**
 * A modal question of the order ticket, answered yes, no or cancel. With "remember" ticked the
 * answer becomes the message's choice and the question is not asked again; cancel is then not
 * offered. Closing the dialog counts as cancelled.
 */
public class QuestionDialog extends JDialog
{
	private final MessageType message;
	private final JButton yesButton = new JButton(Language.get("Yes"));
	private final JButton noButton = new JButton(Language.get("No"));
	private final JButton cancelButton = new JButton(Language.get("Cancel"));
	private final JCheckBox rememberCheckBox = new JCheckBox(Language.get("Remember_my_choice"));
	private Answer answer = Answer.CANCELED;

	/**
	 * @param owner   the window the question belongs to
	 * @param message the message whose choice is remembered
	 * @param text    the question
	 * @param details more text under the question, or null
	 */
	public QuestionDialog(Window owner, MessageType message, String text, String details)
	{
		super(owner, ModalityType.APPLICATION_MODAL);
		this.message = message;
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		JPanel textPanel = new JPanel(new BorderLayout());
		textPanel.add(new JLabel(text), BorderLayout.NORTH);
		if (details != null)
		{
			textPanel.add(new JLabel(details), BorderLayout.CENTER);
		}
		textPanel.add(rememberCheckBox, BorderLayout.SOUTH);
		textPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(yesButton);
		buttons.add(noButton);
		buttons.add(cancelButton);

		AnswerListener listener = new AnswerListener(this);
		yesButton.addActionListener(listener);
		noButton.addActionListener(listener);
		cancelButton.addActionListener(listener);
		rememberCheckBox.addActionListener(new CheckBoxEnabler(this));

		getContentPane().add(textPanel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(yesButton);
	}

	/** Shows the question and returns once it is answered or closed. */
	public void open()
	{
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	static Answer getAnswer(QuestionDialog dialog)
	{
		return dialog.answer;
	}

	static void setAnswer(QuestionDialog dialog, Answer answer)
	{
		dialog.answer = answer;
	}

	static JButton getYesButton(QuestionDialog dialog)
	{
		return dialog.yesButton;
	}

	static JButton getNoButton(QuestionDialog dialog)
	{
		return dialog.noButton;
	}

	static JButton getCancelButton(QuestionDialog dialog)
	{
		return dialog.cancelButton;
	}

	static JCheckBox getRememberCheckBox(QuestionDialog dialog)
	{
		return dialog.rememberCheckBox;
	}

	static void onYes(QuestionDialog dialog)
	{
		dialog.remember(0);
	}

	static void onNo(QuestionDialog dialog)
	{
		dialog.remember(1);
	}

	/** With "remember" ticked, the choice (0 for yes) is kept and the question no longer shown. */
	private void remember(int choice)
	{
		if (rememberCheckBox.isSelected())
		{
			message.setChoice(choice);
			message.setShouldShow(false);
		}
	}
}
