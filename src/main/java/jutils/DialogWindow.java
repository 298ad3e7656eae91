package jutils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * The application's message and question dialog: a JOptionPane in a dialog, with room for an
 * extra panel under it. The dialog closes itself once the pane has a value (see
 * DialogCloseListener); getResult() is that value.
 */
public class DialogWindow extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JOptionPane pane;
	private final JTextField field;
	private JPanel hoverPanel;

	protected DialogWindow(Component parent, JOptionPane pane, String title, boolean modal, JTextField field) {
		super(parent instanceof Window ? (Window) parent : parent == null ? null : SwingUtilities.getWindowAncestor(parent),
				title == null ? Log.dialogTitle() : title);
		this.pane = pane;
		this.field = field;
		setModal(modal);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pane, BorderLayout.CENTER);
		pane.addPropertyChangeListener(new DialogCloseListener(this, pane));
		pack();
		setLocationRelativeTo(parent);
	}

	/** A dialog around a ready pane; it is shown later with display(). */
	public static DialogWindow create(JOptionPane pane, Component parent, String title, boolean modal) {
		return new DialogWindow(parent, pane, title, modal, null);
	}

	/**
	 * Builds and shows a dialog of the message, message type and option type. With options they are
	 * the buttons; with a start text the user types an answer starting from it. A modal dialog has
	 * been answered when this returns.
	 */
	public static DialogWindow create(Component owner, String message, int messageType, int optionType, Object[] options,
			String startText, boolean presentDialog, boolean modal) {
		JOptionPane pane = new JOptionPane(message, messageType, optionType, null, options, options == null || options.length == 0 ? null : options[0]);
		if (startText != null) {
			pane.setWantsInput(true);
			pane.setInitialSelectionValue(startText);
		}
		DialogWindow dw = new DialogWindow(owner, pane, null, modal, null);
		pane.selectInitialValue();
		dw.display();
		return dw;
	}

	/** Like create, with the given text field in the pane for the answer. */
	public static DialogWindow createWithField(Component owner, String message, int messageType, int optionType, Object[] options,
			String startText, JTextField field) {
		if (startText != null) {
			field.setText(startText);
		}
		JOptionPane pane = new JOptionPane(new Object[] { message, field }, messageType, optionType, null, options,
				options == null || options.length == 0 ? null : options[0]);
		DialogWindow dw = new DialogWindow(owner, pane, null, true, field);
		field.requestFocusInWindow();
		dw.display();
		return dw;
	}

	/** Whether messages of this JOptionPane type go through DialogPresenter (no answer is awaited): plain information. */
	public static boolean usesPresenter(int messageType) {
		return messageType == JOptionPane.INFORMATION_MESSAGE || messageType == JOptionPane.PLAIN_MESSAGE;
	}

	/** The look and feel's icon of the JOptionPane message type; null for plain messages. */
	public static Icon getIcon(int messageType) {
		switch (messageType) {
		case JOptionPane.ERROR_MESSAGE: return UIManager.getIcon("OptionPane.errorIcon");
		case JOptionPane.INFORMATION_MESSAGE: return UIManager.getIcon("OptionPane.informationIcon");
		case JOptionPane.WARNING_MESSAGE: return UIManager.getIcon("OptionPane.warningIcon");
		case JOptionPane.QUESTION_MESSAGE: return UIManager.getIcon("OptionPane.questionIcon");
		default: return null;
		}
	}

	/** The icon that goes with a pane's message type. */
	public static Icon iconFor(Object pane) {
		return pane instanceof JOptionPane ? getIcon(((JOptionPane) pane).getMessageType()) : null;
	}

	/** Shows the dialog (and waits, when it is modal). */
	public void display() {
		setVisible(true);
	}

	/**
	 * The answer: the typed text for an input, else the chosen button's value;
	 * JOptionPane.UNINITIALIZED_VALUE while there is none or the input was cancelled.
	 */
	public Object getResult() {
		if (field != null) {
			Object v = pane.getValue();
			if (v instanceof Integer && ((Integer) v).intValue() != JOptionPane.OK_OPTION) {
				return JOptionPane.UNINITIALIZED_VALUE;
			}
			return v == null || v == JOptionPane.UNINITIALIZED_VALUE ? v : field.getText();
		}
		return pane.getWantsInput() ? pane.getInputValue() : pane.getValue();
	}

	/** Replaces the message and its type. */
	public void setMessage(String message, int messageType) {
		pane.setMessage(message);
		pane.setMessageType(messageType);
		pack();
	}

	/** Puts an extra panel under the pane; null removes it. */
	public void setHoverPanel(JPanel panel) {
		if (hoverPanel != null) {
			getContentPane().remove(hoverPanel);
		}
		hoverPanel = panel;
		if (panel != null) {
			getContentPane().add(panel, BorderLayout.SOUTH);
		}
		pack();
	}

	/**
	 * Asks the dialog to close; a message is shown in its place first when given. Returns whether
	 * the dialog is closed.
	 */
	public boolean requestClose(String message) {
		if (message != null && !message.isEmpty() && isVisible()) {
			setMessage(message, pane.getMessageType());
		}
		dispose();
		return !isVisible();
	}
}
