/*
 * Panel that stretches a background image over its whole area and grows its preferred size to fit
 * that image. The image is looked up by key through ImageResolver once, at construction, and only
 * when Bar2.isActive() returns true then. A missing image under that flag is logged as a warning
 * and leaves the panel plain.
 */
package feature.demo;

import java.awt.Dimension;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import jutils.Log;

import twslaunch.trader.common.ImageResolver;

class BackgroundPanel extends JPanel {
	private final ImageIcon backgroundIcon;

	public BackgroundPanel() {
		// Read once here, so the icon is never reloaded later, though getPreferredSize reads the
		// flag again.
		boolean z = Bar2.isActive();
		ImageResolver resolver = new ImageResolver(false);
		URL backgroundImageUrl = resolver.findImage("app_demo_dialog_background");
		if (z && backgroundImageUrl != null) {
			backgroundIcon = new ImageIcon(backgroundImageUrl);
		} else {
			if (z) {
				Log.warning("Error loading dialog background image: app_demo_dialog_background");
			}
			backgroundIcon = null;
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (backgroundIcon != null) {
			// Drawn at the panel's current width and height, so the image is scaled to fit rather
			// than tiled.
			g.drawImage(backgroundIcon.getImage(), 0, 0, getWidth(), getHeight(), this);
		}
	}

	@Override
	public Dimension getPreferredSize() {
		boolean z = Bar2.isActive();
		Dimension superSize = super.getPreferredSize();
		// With the flag clear the superclass size comes back unchanged; with it set and no icon,
		// the fixed 609 by 139 size is used. Example: super size 400x100 and a 609x139 icon give
		// 609x139.
		if (z) {
			if (superSize != null && backgroundIcon != null) {
				superSize.width = Math.max(backgroundIcon.getIconWidth(), superSize.width);
				superSize.height = Math.max(backgroundIcon.getIconHeight(), superSize.height);
				if (z) {
					return superSize;
				}
			}
			superSize = new Dimension(609, 139);
		}
		return superSize;
	}
}
