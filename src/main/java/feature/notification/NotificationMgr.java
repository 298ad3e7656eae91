package feature.notification;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jutils.thread.SyncValue;

/**
 * Shows notifications: each one's text, as its source supplies it, in a panel at the bottom right
 * of the screen, until the user closes it. The application's service "JtsNotificationMgr".
 */
public class NotificationMgr {
	private final List<JWindow> m_shown = new CopyOnWriteArrayList<JWindow>();

	/** Shows the notification whose text the source supplies, on the event thread. */
	public void addNotification(TextSource source) {
		SyncValue<String> text = new SyncValue<String>();
		source.fetchText(text);
		SwingUtilities.invokeLater(() -> show(text.getValue()));
	}

	private void show(String text) {
		JWindow window = new JWindow(ClientApp.getMainFrame());
		NotificationPanel panel = new NotificationPanel(text);
		panel.getCloseButton().addActionListener(e -> close(window));
		window.getContentPane().add(panel);
		window.pack();
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		Dimension size = window.getSize();
		int top = screen.y + screen.height;
		for (JWindow shown : m_shown) {
			top = Math.min(top, shown.getY());
		}
		window.setLocation(screen.x + screen.width - size.width, top - size.height);
		m_shown.add(window);
		window.setVisible(true);
	}

	private void close(JWindow window) {
		m_shown.remove(window);
		window.dispose();
	}

	/** The notifications on screen now. */
	public int getShownCount() {
		return m_shown.size();
	}

	/** Writes the notifications on screen, for the diagnostics. */
	public void dump(twslaunch.jutils.MessageWriter writer) {
		writer.writeLine("Notifications shown: " + m_shown.size());
	}
}
