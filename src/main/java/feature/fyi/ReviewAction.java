package feature.fyi;

import java.awt.event.ActionEvent;

import trader.action.ActionCommand;
import trader.common.IconSource;

/**
 * Shows the delivered notifications in the panel, in place of the configurations.
 */
class ReviewAction extends ActionCommand {
	private static final long serialVersionUID = 1L;

	final FYINotificationsPanel panel;

	ReviewAction(FYINotificationsPanel panel, String name, IconSource icon) {
		super(name, icon == null ? null : icon.getIcon());
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FYINotificationsPanel.getHistoryPanel(panel).setVisible(false);
		FYINotificationsPanel.getNotificationsPanel(panel).setVisible(true);
	}
}
