package feature.fyi;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import veldaren.sidecar.SidecarBase;

/**
 * The page of one FYI notification: its description and disclaimer.
 */
class FyiDetailPanel extends SidecarBase {
	private final FyiNotification notification;

	FyiDetailPanel(FyiNotification notification) {
		super(notification.getTitle());
		this.notification = notification;
	}

	@Override
	public void buildContent() {
		removeAll();
		setLayout(new BorderLayout());
		JLabel description = new JLabel(notification.getDescription());
		description.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(description, BorderLayout.NORTH);
		if (notification.getDisclaimer() != null) {
			add(new JLabel("<html>" + notification.getDisclaimer() + "</html>"), BorderLayout.CENTER);
		}
	}
}
