package veldaren;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

/**
 * Dialogs that ask the user for a line of text.
 */
public final class InputDialogs {

	private InputDialogs() {
	}

	/**
	 * Asks for a line of text in a modal dialog over the window.
	 * @param initialValue the text the field starts with
	 * @param message shown above the field; may be null
	 * @param icon the dialog's icon; null shows the question icon
	 * @param listener told of each change of the text, for instance to check it; may be null
	 * @return the text entered, or null when the user cancelled
	 */
	public static String ask(Window owner, String title, String initialValue, String message, Icon icon, DocumentListener listener) {
		final JTextField field = new JTextField(initialValue, 25);
		if (listener != null) {
			field.getDocument().addDocumentListener(listener);
		}
		final JPanel panel = new JPanel(new BorderLayout(0, 5));
		if (message != null) {
			panel.add(new JLabel(message), BorderLayout.NORTH);
		}
		panel.add(field, BorderLayout.CENTER);
		field.addAncestorListener(new javax.swing.event.AncestorListener() {
			@Override
			public void ancestorAdded(javax.swing.event.AncestorEvent e) {
				field.requestFocusInWindow();
				field.selectAll();
			}

			@Override
			public void ancestorRemoved(javax.swing.event.AncestorEvent e) {
				// nothing to undo: the field is read after the dialog closes
			}

			@Override
			public void ancestorMoved(javax.swing.event.AncestorEvent e) {
				// the field keeps the focus wherever the dialog moves
			}
		});
		final int answer = JOptionPane.showConfirmDialog(owner, panel, title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, icon);
		return answer == JOptionPane.OK_OPTION ? field.getText() : null;
	}
}
