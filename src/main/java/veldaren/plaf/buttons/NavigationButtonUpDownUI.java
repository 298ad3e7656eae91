package veldaren.plaf.buttons;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Look of a navigation button that points up or down. While animating, the arrow is drawn shifted
 * down by the offset and faded by the alpha, so it can slide in or out of view.
 */
public class NavigationButtonUpDownUI extends BasicButtonUI {

	private final NavigationDirection direction;
	private int offset;
	private float alpha = 1f;
	private boolean animating;

	public NavigationButtonUpDownUI(NavigationDirection direction) {
		this.direction = direction;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setAlpha(float alpha) {
		this.alpha = Math.max(0f, Math.min(1f, alpha));
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	public boolean isAnimating() {
		return animating;
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		final AbstractButton b = (AbstractButton) c;
		b.setContentAreaFilled(false);
		b.setBorderPainted(false);
		b.setFocusPainted(false);
		b.setRolloverEnabled(true);
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		final AbstractButton b = (AbstractButton) c;
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		if (animating) {
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
			g2.translate(0, offset);
		}
		g2.setColor(b.getModel().isRollover() ? b.getForeground().brighter() : b.getForeground());
		final int w = Math.min(c.getWidth(), c.getHeight()) / 2;
		final int x = (c.getWidth() - w) / 2;
		final int y = (c.getHeight() - w / 2) / 2;
		if (direction == NavigationDirection.FORWARD) {
			g2.fillPolygon(new int[] {x, x + w, x + w / 2}, new int[] {y, y, y + w / 2}, 3);
		} else {
			g2.fillPolygon(new int[] {x, x + w, x + w / 2}, new int[] {y + w / 2, y + w / 2, y}, 3);
		}
		if (direction == NavigationDirection.TO_THE_TOP) {
			g2.fillRect(x, y - 2, w, 2);
		}
		g2.dispose();
	}
}
