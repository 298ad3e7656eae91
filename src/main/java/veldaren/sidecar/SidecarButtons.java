package veldaren.sidecar;

import java.awt.Dimension;

import javax.swing.AbstractButton;

/**
 * Lays out a row of sidecar toggle buttons: each as wide and high as the largest of them, and
 * none taking the focus from the sidecar's content.
 */
public final class SidecarButtons {

	private SidecarButtons() {
	}

	/** Configures the buttons of a sidecar; the context is the sidecar's, which they share. */
	public static void configure(Object context, AbstractButton... buttons) {
		int width = 0;
		int height = 0;
		for (AbstractButton button : buttons) {
			Dimension size = button.getPreferredSize();
			width = Math.max(width, size.width);
			height = Math.max(height, size.height);
		}
		Dimension common = new Dimension(width, height);
		for (AbstractButton button : buttons) {
			button.setPreferredSize(common);
			button.setFocusable(false);
		}
	}
}
