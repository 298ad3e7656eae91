package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.Timer;

import veldaren.border.ConnectorAware;

/**
 * Runs the show and hide transitions of an overlay panel: the panel grows out of (or shrinks back
 * into) its anchor over a few steps. jumpToEnd() skips to the end of the transition; applyBounds()
 * and applyVisibility() bring panel and connector to the current step.
 */
class OverlayState {

	/** Steps of a transition and the delay between them. */
	static final int STEPS = 6;
	static final int STEP_DELAY = 15;

	private final OverlayPanel panel;
	private final ConnectorAware connectorAware;
	private final Timer timer;
	private int step;
	private boolean animating;
	private boolean hiding;

	OverlayState(OverlayPanel panel, ConnectorAware connectorAware) {
		this.panel = panel;
		this.connectorAware = connectorAware;
		timer = new Timer(STEP_DELAY, e -> advance());
	}

	boolean isAnimating() {
		return animating;
	}

	boolean isHiding() {
		return hiding;
	}

	void startShowing() {
		begin(false);
	}

	void startHiding() {
		begin(true);
	}

	private void begin(boolean hide) {
		timer.stop();
		hiding = hide;
		animating = true;
		step = 0;
		applyBounds();
		applyVisibility();
		timer.start();
	}

	private void advance() {
		step++;
		applyBounds();
		if (step >= STEPS) {
			timer.stop();
			applyVisibility();
			if (hiding) {
				animating = false;
			} else {
				finishShowing();
			}
		}
	}

	void jumpToEnd() {
		timer.stop();
		step = STEPS;
	}

	void stopAnimation() {
		timer.stop();
		animating = false;
	}

	/** Share of the full height the panel has at this step. */
	private double shown() {
		final double done = (double) step / STEPS;
		return hiding ? 1 - done : done;
	}

	void applyBounds() {
		final Rectangle full = panel.computePopupBounds();
		final int h = (int) Math.round(full.height * shown());
		if (connectorAware.isBelow()) {
			panel.setBounds(full.x, full.y, full.width, h);
		} else {
			panel.setBounds(full.x, full.y + full.height - h, full.width, h);
		}
		final Container parent = panel.getParent();
		if (parent != null) {
			for (Component c : parent.getComponents()) {
				if (connectorAware.isConnector(c)) {
					c.setBounds(panel.computeConnectorBounds());
				}
			}
		}
		panel.revalidate();
		panel.repaint();
	}

	/** Shows the panel while any of it is shown; once a hide is through, hides it. */
	void applyVisibility() {
		final boolean visible = !hiding || step < STEPS;
		panel.setVisible(visible);
		if (!visible) {
			panel.onOverlayHidden();
		}
	}

	void finishShowing() {
		animating = false;
		hiding = false;
		panel.onOverlayDisplayed();
	}
}
