package veldaren;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Lightweight component that paints its background when opaque; a base for components that draw
 * themselves.
 */
public class BaseComponent extends JComponent {

	@Override
	protected void paintComponent(Graphics g) {
		if (isOpaque() && getBackground() != null) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		super.paintComponent(g);
	}
}
