package veldaren;

import javax.swing.Action;
import javax.swing.JButton;

import feature.search.animation.ComponentAnimation;

import talrenex.history.BlinkVolume;

/**
 * Button for an action that can draw attention to itself: it has a blink volume and can carry an
 * animation that plays on it. Subclasses hear through onPressedIn() when the button is pressed in.
 */
public class ActionButton extends JButton {

	private BlinkVolume blinkVolume = BlinkVolume.NONE;
	private ComponentAnimation animation;
	private boolean pressedIn;

	public ActionButton(Action action) {
		super(action);
		getModel().addChangeListener(e -> {
			final boolean now = getModel().isPressed() && getModel().isArmed();
			if (now && !pressedIn) {
				onPressedIn();
			}
			pressedIn = now;
		});
	}

	/** Button whose text sits at the given horizontal position (a SwingConstants value). */
	public ActionButton(Action action, int horizontalAlignment) {
		this(action);
		setHorizontalAlignment(horizontalAlignment);
	}

	/** Called each time the button goes from released to pressed in. */
	protected void onPressedIn() {
		repaint();
	}

	public BlinkVolume getBlinkVolume() {
		return blinkVolume;
	}

	public void setBlinkVolume(BlinkVolume volume) {
		blinkVolume = volume == null ? BlinkVolume.NONE : volume;
	}

	public ComponentAnimation getAnimation() {
		return animation;
	}

	/** The animation playing on this button; null stops showing one. */
	public void setAnimation(ComponentAnimation animation) {
		this.animation = animation;
		repaint();
	}
}
