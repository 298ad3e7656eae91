package feature.notification;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A notification as it shows on screen: its text, with a button that opens the notification
 * settings and one that closes it.
 */
public class NotificationPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JLabel m_text = new JLabel();
	private final JButton m_settingsButton = new JButton("...");
	private final JButton m_closeButton = new JButton("x");

	public NotificationPanel(String text) {
		super(new BorderLayout());
		m_text.setText(text);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		buttons.setOpaque(false);
		buttons.add(m_settingsButton);
		buttons.add(m_closeButton);
		add(m_text, BorderLayout.CENTER);
		add(buttons, BorderLayout.EAST);
	}

	public JButton getCloseButton() { return m_closeButton; }
	public JButton getSettingsButton() { return m_settingsButton; }
}
