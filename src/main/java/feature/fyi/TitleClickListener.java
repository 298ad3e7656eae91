package feature.fyi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on the panel's title asks for the notifications and configurations again.
 */
class TitleClickListener implements ActionListener {
	final FYINotificationsPanel panel;

	TitleClickListener(FYINotificationsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FyiManager.getInstance().requestNotifications();
		FyiManager.getInstance().requestConfigurations();
	}
}
