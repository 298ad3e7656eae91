package veldaren;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Small modeless window over its owner that tells the user that something is under way (with a
 * running bar and, where an action is given, a cancel button) or shows a message or an error.
 */
public class ProgressDialog extends JDialog {

	private final JLabel messageLabel = new JLabel("", SwingConstants.CENTER);
	private final JProgressBar bar = new JProgressBar();
	private boolean open;

	public ProgressDialog(JDialog owner, Action cancelAction) {
		super(owner);
		build(cancelAction);
	}

	public ProgressDialog(JFrame owner, Action cancelAction) {
		super(owner);
		build(cancelAction);
	}

	private ProgressDialog(Window owner) {
		super(owner);
		build(null);
	}

	private void build(Action cancelAction) {
		setModal(false);
		setUndecorated(true);
		bar.setIndeterminate(true);
		final JPanel panel = new JPanel(new BorderLayout(8, 8));
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY),
				BorderFactory.createEmptyBorder(10, 14, 10, 14)));
		panel.add(messageLabel, BorderLayout.NORTH);
		panel.add(bar, BorderLayout.CENTER);
		if (cancelAction != null) {
			final JPanel south = new JPanel();
			south.add(new JButton(cancelAction));
			panel.add(south, BorderLayout.SOUTH);
		}
		setContentPane(panel);
	}

	/** Shows the dialog with the message, centred over its owner. */
	public void showMessage(String message) {
		messageLabel.setText(message);
		pack();
		setLocationRelativeTo(getOwner());
		open = true;
		setVisible(true);
	}

	/** A dialog over the window that shows a running bar under the message. */
	public static ProgressDialog show(Window owner, String message) {
		final ProgressDialog d = new ProgressDialog(owner);
		d.showMessage(message);
		return d;
	}

	/** Like show(), with the message key's translation as the message. */
	public static ProgressDialog showKey(Window owner, Object messageKey) {
		return show(owner, String.valueOf(messageKey));
	}

	/** A dialog over the window that shows an error, without a running bar. */
	public static ProgressDialog showError(Window owner, String message) {
		final ProgressDialog d = new ProgressDialog(owner);
		d.setProgressVisible(false);
		d.messageLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
		d.showMessage(message);
		return d;
	}

	/** Shows or hides the running bar under the message. */
	public void setProgressVisible(boolean visible) {
		bar.setVisible(visible);
		pack();
	}

	public boolean isOpen() {
		return open && isDisplayable();
	}

	/** Closes the dialog for good. */
	public void destroy() {
		open = false;
		setVisible(false);
		dispose();
	}

	@Override
	public void dispose() {
		open = false;
		super.dispose();
	}
}
