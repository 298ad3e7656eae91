package jutils.thread;

import jutils.Log;

/**
 * Runnable bridge between an animation driver
 * and {@link ComponentAnimation#runFrame(ComponentAnimation)}.
 */
class AnimationTask implements Runnable {

    /**
     * The animation this task steps one frame of.
     */
    final ComponentAnimation animation;

    /**
     * Creates a task bound to the given animation.
     *
     * @param animation the animation to drive
     */
    AnimationTask(ComponentAnimation animation) {
        this.animation = animation;
    }

    /**
     * Renders one frame of the bound animation; exceptions are logged
     * and swallowed.
     */
    @Override
    public void run() {
        // renderFrame() already catches render failures. This catch covers onStop(), callbacks and
        // driver calls, so no exception leaves run().
        try {
            ComponentAnimation.runFrame(animation);
        }
        catch (Exception e) {
            Log.error("error in animation: " + e, e);
        }
    }
}
