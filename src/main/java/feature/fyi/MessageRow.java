package feature.fyi;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.Log;

/**
 * The row of one delivered notification: its time and title over its text.
 */
class MessageRow extends JPanel {
	private static final long serialVersionUID = 1L;

	MessageRow(FYINotificationsPanel panel, DeliveredNotification notification) {
		super(new BorderLayout());
		setOpaque(false);
		setBorder(FYINotificationsPanel.getBorders(panel).create(SidecarBorders.ROW));
		JLabel title = new JLabel(Log.formatTime(notification.getTime()) + "  " + notification.getTitle());
		title.setFont(FYINotificationsPanel.largeFontOf(panel));
		JLabel text = new JLabel(notification.getText());
		text.setFont(FYINotificationsPanel.smallFontOf(panel));
		add(title, BorderLayout.NORTH);
		add(text, BorderLayout.CENTER);
	}
}
