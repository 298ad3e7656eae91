package veldaren.sidecar;

import java.awt.Color;

import javax.swing.BorderFactory;

/**
 * Draws the frame of an undecorated sidecar dialog: a line border around its content host.
 * Subclasses give other colours.
 */
public class SidecarDecorator implements SidecarDecoration {

	private final SidecarDialog dialog;

	public SidecarDecorator(SidecarDialog dialog) {
		this.dialog = dialog;
	}

	public SidecarDialog getDialog() {
		return dialog;
	}

	protected Color getBorderColor() {
		return Color.GRAY;
	}

	@Override
	public void decorate() {
		dialog.getContentHost().setBorder(BorderFactory.createLineBorder(getBorderColor()));
	}
}
