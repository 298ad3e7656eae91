package jutils.thread;

/**
 * Frame-scheduling backend of an animation.
 */
public interface AnimationDriver {

    /**
     * Schedules a frame.
     */
    void requestFrame();

    /**
     * Cancels any pending frame.
     */
    void cancelFrame();
}
