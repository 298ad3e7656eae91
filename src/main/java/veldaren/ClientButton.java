package veldaren;

import java.awt.Color;


import jclient.ClientApp;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Button of the client's panels that can be locked (it then ignores presses) and highlighted
 * (painted in the theme's highlight colour).
 */
public class ClientButton extends SelectorBase {

	private boolean locked;
	private boolean highlighted;

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
		getModel().setEnabled(!locked && isEnabled());
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		repaint();
	}

	@Override
	public Color getBackground() {
		return highlighted ? LookAndFeelSettings.getInstance().getHighlightColor() : super.getBackground();
	}

	public ClientApp getClient() {
		return ClientApp.getInstance();
	}

	/** A feature's button is active while it can be pressed. */
	public boolean isActive() {
		return isEnabled();
	}

	public void setActive(boolean active) {
		setEnabled(active);
	}
}
