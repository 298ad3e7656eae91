package feature.fyi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on the messages link of the panel opens the messages of the portfolio it names.
 */
class LinkHandler implements ActionListener {
	final FYINotificationsPanel panel;
	final String portfolioKey;

	LinkHandler(FYINotificationsPanel panel, String portfolioKey) {
		this.panel = panel;
		this.portfolioKey = portfolioKey;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FyiHandler handler = FYINotificationsPanel.getHandler(panel);
		if (handler != null) {
			handler.openLink(portfolioKey);
		}
	}
}
