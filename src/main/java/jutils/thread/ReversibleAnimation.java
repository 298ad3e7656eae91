package jutils.thread;

import java.awt.Component;

import jutils.health.HealthCheck;

/**
 * {@link ComponentAnimation} variant that keeps its own direction flag and
 * either plays the animation or, when {@link #shouldAnimate()} is
 * {@code false}, renders both ends at once.
 *
 * @param <X> the type of component being animated
 */
public abstract class ReversibleAnimation<X extends Component> extends ComponentAnimation<X> {

    /**
     * Kept apart from the base reversed field. The base forward() and backward() read it through
     * isReversed(), while renderFrame() mirrors progress using the base field.
     */
    private boolean reversed2;

	@Override
	public boolean isReversed() {
		return reversed2;
	}

	/**
     * Constructor, mirrors {@link ComponentAnimation#ComponentAnimation(Component)}.
     *
     * @param component the component to animate
     */
    public ReversibleAnimation(X component) {
        super(component);
    }

	/**
     * Full constructor, mirrors
     * {@link ComponentAnimation#ComponentAnimation(Component, int, int)}.
     *
     * @param component the component to animate
     * @param duration  number of frames the animation spans
     * @param interval  delay between frames, in milliseconds
     */
    public ReversibleAnimation(X component, int duration, int interval) {
        super(component, duration, interval);
    }

    public boolean canAnimate() {
    	return true;
    }
    
    /**
     * Returns whether this animation should actually be played: requires
     * {@link #canAnimate()} and, in the default mode, the health check.
     * 
     * @return {@code true} if {@link #animateForward} and {@link #animateBackward} should animate the component.
     */
    public boolean shouldAnimate() {
    	// With the flag set, canAnimate() must hold and the health check then decides. Otherwise
    	// canAnimate() alone decides.
    	boolean disabled = ComponentAnimation.isDisabled();
    	boolean should = this.canAnimate();
        if (disabled)
            if (! should)
                return false;
            else
                should = HealthCheck.isAnimationAllowed();
        if (!disabled)
            return should;
        else
            if (should)
            return true;
            else
                return false;
    }

    /**
     * Clears the direction flag and plays the animation from its start via
     * {@link #reset()}; if it should not animate, runs {@link #onStart()},
     * renders {@code 0.0} and {@code 1.0} and then runs {@link #onStop()}.
     */
    public void animateBackward() {
    	boolean disabled = ComponentAnimation.isDisabled();
        // Set before reset() so isReversed() already reports the new direction when onStart()
        // runs.
        reversed2 = false;

        if (disabled) {
            if (shouldAnimate()) {
            	reset();
            	return;
            }

            // Without animation both ends are rendered in play order, so the component is left
            // showing progress 1.0.
            onStart();
            render(0.0);
            render(1.0);
        }
        onStop();
    }

    /**
     * Sets the direction flag and plays the animation reversed via
     * {@link #startReversed()}; if it should not animate, runs
     * {@link #onStart()}, renders {@code 1.0} and {@code 0.0} and then
     * runs {@link #onStop()}.
     */
    public void animateForward() {
    	boolean disabled = ComponentAnimation.isDisabled();
        // startReversed() sets the base reversed flag, so the played animation renders from 1.0
        // down to 0.0, matching the immediate path below.
        reversed2 = true;

        if (disabled) {
            if (shouldAnimate()) {
            	startReversed();
            	return;
            }

            onStart();
            render(1.0);
            render(0.0);
        }
        onStop();
    }
}
