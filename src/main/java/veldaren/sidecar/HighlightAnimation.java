package veldaren.sidecar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import veldaren.attention.AttentionEffect;
import veldaren.attention.AttentionManager;

/**
 * Draws the eye to a part of a sidecar's scrolled content: scrolls the viewport until the part
 * (given in screen coordinates) shows, then flashes a fading frame of the color over it, in the
 * given number of steps of the given length.
 */
public class HighlightAnimation implements AttentionEffect {

	private final SidecarPane pane;
	private final JViewport viewport;
	private final Rectangle screenBounds;
	private final Color color;
	private final boolean fill;
	private final int steps;
	private final int stepMillis;

	public HighlightAnimation(SidecarPane pane, JViewport viewport, Rectangle screenBounds, Color color, boolean fill,
			int steps, int stepMillis) {
		this.pane = pane;
		this.viewport = viewport;
		this.screenBounds = new Rectangle(screenBounds);
		this.color = color;
		this.fill = fill;
		this.steps = steps;
		this.stepMillis = stepMillis;
	}

	@Override
	public void start() {
		Rectangle target = new Rectangle(screenBounds);
		Component view = viewport == null ? null : viewport.getView();
		if (view instanceof JComponent && view.isShowing()) {
			// The part is scrolled into sight; its place on the screen moves with the view.
			Point p = target.getLocation();
			SwingUtilities.convertPointFromScreen(p, view);
			Rectangle inView = new Rectangle(p, target.getSize());
			((JComponent)view).scrollRectToVisible(inView);
			viewport.validate();
			Point moved = inView.getLocation();
			SwingUtilities.convertPointToScreen(moved, view);
			target.setLocation(moved);
		}
		AttentionManager.show(pane, target, color, fill, true, steps, stepMillis);
	}
}
