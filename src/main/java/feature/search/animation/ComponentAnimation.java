package feature.search.animation;

import java.awt.Color;
import java.awt.Component;

/**
 * A component animation drawn in one colour, such as the ripple that calls attention to a button.
 * start() plays it from its first frame.
 */
public abstract class ComponentAnimation extends jutils.thread.ComponentAnimation<Component> {
    private Color color;

    protected ComponentAnimation(Component component, int duration, int interval) {
        super(component, duration, interval);
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /** Plays the animation from its first frame. */
    public void start() {
        reset();
    }
}
