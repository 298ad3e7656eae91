package jutils;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * What DialogPresenter is asked to show: owner, message, its types, and an optional extra panel or
 * buttons. The hide message and the close flag are given by callers but not used by the dialog.
 */
public class DialogRequest {

	private final Component owner;
	private final String message;
	private final int messageType;
	private final int optionType;
	private final JPanel hoverPanel;
	private final Map<String, ActionListener> buttons;

	public DialogRequest(Component owner, String message, int messageType, int optionType, String hideMessage, boolean ableToClose, JPanel hoverPanel) {
		this(owner, message, messageType, optionType, hideMessage, ableToClose, hoverPanel, null);
	}

	public DialogRequest(Component owner, String message, int messageType, int optionType, String hideMessage, boolean ableToClose,
			Map<String, ActionListener> buttons) {
		this(owner, message, messageType, optionType, hideMessage, ableToClose, null, buttons);
	}

	private DialogRequest(Component owner, String message, int messageType, int optionType, String hideMessage, boolean ableToClose,
			JPanel hoverPanel, Map<String, ActionListener> buttons) {
		this.owner = owner;
		this.message = message;
		this.messageType = messageType;
		this.optionType = optionType;
		this.hoverPanel = hoverPanel;
		this.buttons = buttons;
	}

	public Component getOwner() { return owner; }
	public Component getParentComponent() { return owner; }
	public String getMessage() { return message; }
	public int getMessageType() { return messageType; }
	public int getOptionType() { return optionType; }
	public JPanel getHoverPanel() { return hoverPanel; }

	/** The dialog for this request; subclasses build their own in buildDialog. */
	public DialogWindow createDialog(boolean modal) {
		return buildDialog(modal);
	}

	/** A message pane with the request's buttons (each closes the dialog, then runs its listener). */
	public DialogWindow buildDialog(boolean modal) {
		JOptionPane pane = new JOptionPane(DialogPresenter.translateMessage(message), messageType, optionType < -1 ? JOptionPane.DEFAULT_OPTION : optionType);
		if (buttons != null && !buttons.isEmpty()) {
			Object[] options = new Object[buttons.size()];
			int i = 0;
			for (Map.Entry<String, ActionListener> e : buttons.entrySet()) {
				JButton b = new JButton(e.getKey());
				b.addActionListener(ev -> pane.setValue(b));
				b.addActionListener(e.getValue());
				options[i++] = b;
			}
			pane.setOptions(options);
		}
		return DialogWindow.create(pane, owner, null, modal);
	}

	@Override
	public String toString() {
		return "DialogRequest[" + messageType + ", " + message + "]";
	}
}
