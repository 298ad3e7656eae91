package feature.fyi;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseWheelListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jalrotor.models.Callback;

/**
 * The row of one FYI configuration: its title over a slider for each property the user may set.
 * The wheel over the row scrolls what holds it.
 */
class HistoryRow extends JPanel {
	private static final long serialVersionUID = 1L;

	private final MouseWheelListener wheelListener = e -> {
		Component parent = getParent();
		if (parent != null) {
			parent.dispatchEvent(SwingUtilities.convertMouseEvent(e.getComponent(), e, parent));
		}
	};

	HistoryRow(FYINotificationsPanel panel, FyiConfig config, Callback<FyiItem> handler) {
		super(new BorderLayout());
		setOpaque(false);
		JLabel title = new JLabel(config.getTitle());
		title.setFont(FYINotificationsPanel.largeFontOf(panel));
		title.setBorder(FYINotificationsPanel.getBorders(panel).create(SidecarBorders.TITLE));
		add(title, BorderLayout.NORTH);
		add(FYINotificationsPanel.createRows(panel, config, handler, FYINotificationsPanel.smallFontOf(panel)), BorderLayout.CENTER);
	}

	MouseWheelListener getWheelListener() {
		return wheelListener;
	}
}
