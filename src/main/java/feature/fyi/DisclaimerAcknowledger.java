package feature.fyi;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Acknowledges the disclaimers of the FYI sidecar: they count as reviewed from then on.
 */
class DisclaimerAcknowledger extends AbstractAction {
	private static final long serialVersionUID = 1L;

	final DisclaimerPanel panel;
	final FYINotificationsSidecarWindow owner;

	DisclaimerAcknowledger(DisclaimerPanel panel, String name, FYINotificationsSidecarWindow owner) {
		super(name);
		this.panel = panel;
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FYINotificationsSidecarWindow.model(owner).state().accept();
		panel.onDisclaimerReviewed();
	}
}
