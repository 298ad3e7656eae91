package feature.fyi;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;

import javax.swing.JWindow;

import veldaren.sidecar.SidecarView;

/**
 * A window that shows the FYI notification pages, in its base font and background.
 */
abstract class NotificationsContainer extends JWindow implements SidecarView {
	private final Font baseFont;

	NotificationsContainer(Window owner, Font baseFont) {
		super(owner);
		this.baseFont = baseFont;
	}

	public Color getBackgroundColor() {
		return getContentPane().getBackground();
	}

	static Font baseFont(NotificationsContainer container) {
		return container.baseFont;
	}

	private final DisclaimerState model = new DisclaimerState();

	/** What the window shows besides the notifications: the disclaimers' state. */
	DisclaimerState getModel() {
		return model;
	}
}
