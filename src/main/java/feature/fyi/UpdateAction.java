package feature.fyi;

import java.awt.event.ActionEvent;

import trader.action.ActionCommand;
import trader.common.IconSource;

/**
 * Shows the configurations in the panel, in place of the delivered notifications.
 */
class UpdateAction extends ActionCommand {
	private static final long serialVersionUID = 1L;

	final FYINotificationsPanel panel;

	UpdateAction(FYINotificationsPanel panel, String name, IconSource icon) {
		super(name, icon == null ? null : icon.getIcon());
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FYINotificationsPanel.getNotificationsPanel(panel).setVisible(false);
		FYINotificationsPanel.getHistoryPanel(panel).setVisible(true);
	}
}
