package jutils.thread;

import java.awt.Component;

import javax.swing.SwingUtilities;

import jutils.Log;

/**
 * Base class for timer-driven Swing component animations.
 * <p>
 * An animation spans a fixed {@linkplain #getDuration duration} of frames
 * that an {@link AnimationDriver} steps at a fixed interval. Subclasses draw
 * a frame in {@link #render(double)}, which receives the progress in the
 * range {@code 0..1}, mirrored while the animation is reversed.
 *
 * @param <T> the type of component being rendered
 */
public abstract class ComponentAnimation<T extends Component> {

    /**
     * Twelve frames at the default 25 ms interval make a full run last about 300 ms.
     */
    private static final int DEFAULT_DURATION = 12;
    private static final int DEFAULT_INTERVAL = 25;

    /**
     * Global mode flag, set to {@code true} when the class is loaded.
     */
    private static boolean disabled;
    private final T component;
    private final AnimationDriver driver;
    private final int duration;
    private final int interval;
    /**
     * Field initializers run before the constructor body, so the ticker already exists when the
     * constructor hands it to the driver mode.
     */
    private final Runnable ticker = new AnimationTask(this);
    private boolean paused = false;
    private boolean reversed;
    private int position;

    static {
        // The flag starts false, so this branch always runs at class load and sets it to true.
        // Every isDisabled() branch is the one taken unless setDisabled(false) is called later.
        if (isEnabled()) {
            setDisabled(true);
        }
    }

    /**
     * Returns {@code true} when this animation runs in reverse.
     *
     * @return {@code true} when reversed
     */
    public boolean isReversed() {
        return reversed;
    }

    /**
     * Returns the duration of this animation in frames.
     *
     * @return the number of frames the animation spans
     */
    public int getDuration() {
        return duration;
    }

    /**
     * Returns the current frame position.
     *
     * @return the current frame position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Returns the component this animation is rendering.
     *
     * @return the underlying component
     */
    public T getComponent() {
        return component;
    }

    /**
     * Sets the reversed flag directly. Does not adjust the position -
     * use {@link #flip()} to invert the animation around the current
     * position.
     *
     * @param reversed {@code true} to mark the animation as reversed
     */
    protected void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Sets the current frame position.
     *
     * @param position the new frame position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * When {@code true}, the frames credited after each render are derived
     * from the elapsed render time instead of one frame per render.
     *
     * @param paused {@code true} to credit frames by elapsed time
     */
    protected void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Renders the animation at a given progress point.
     *
     * @param progress normalized progress in the range {@code [0, 1]},
     *                 already mirrored when the animation is reversed
     */
    abstract protected void render(double progress);

    /**
     * Called once the animation has reached its last frame. Default is no-op.
     */
    protected void onStop() { }

    /**
     * Called when the animation is started by {@link #reset()} or
     * {@link #startReversed()}. Default is no-op.
     */
    protected void onStart() { }

    /**
     * Creates an animation with the default duration (12 frames) and
     * interval (25 ms).
     *
     * @param component the component to animate
     */
    public ComponentAnimation(T component) {
        this(component, DEFAULT_DURATION, DEFAULT_INTERVAL);
    }

    /**
     * Creates an animation with the given duration and interval,
     * driven by {@link IAnimationMode#THREAD}.
     *
     * @param component the component to animate
     * @param duration  number of frames the animation spans
     * @param interval  delay between frames in milliseconds
     */
    public ComponentAnimation(T component, int duration, int interval) {
        this(component, duration, interval, IAnimationMode.THREAD);
    }

    /**
     * Full constructor taking the mode that creates the frame driver.
     *
     * @param component     the component to animate
     * @param duration      number of frames the animation spans
     * @param interval      delay between frames in milliseconds
     * @param animationMode the driver mode used to step frames
     */
    private ComponentAnimation(T component, int duration, int interval, IAnimationMode animationMode) {
        this.component = component;
        this.duration = duration;
        this.driver = animationMode.create(ticker, interval);
        this.interval = interval;
    }

    /**
     * Renders a frame at the current position.
     */
    public void refresh() {
        renderFrame();
    }

    /**
     * Computes the progress for the current position, applies
     * {@code reversed}, invokes {@link #render(double)} and then either
     * finishes the animation or advances the position. Triggered by the
     * driver on each interval.
     */
    private void renderFrame() {
        // The casts avoid integer division. For example, position 3 of 12 gives 0.25, and 0.75
        // when mirrored. A duration of 0 gives NaN or Infinity.
        double percent = (double) position / (double) duration;
        // Read once so that a flag change made during render() cannot switch this frame's branch
        // halfway through.
        boolean animationDisabled = isDisabled();

        //  Mirror the progress for reversed animations so subclasses don't have to.
        if (reversed)
            percent = 1 - percent;

        //  Measure the render time so that frames can be credited by elapsed time.
        long timeRemaining = -System.currentTimeMillis();
        try {
            render(percent);
        }
        catch (Exception e) {
            Log.error("unexpected error in animation", e);

            //  Force termination so a failing render doesn't loop forever
            position = duration;
        }
        timeRemaining += System.currentTimeMillis();

        if (animationDisabled) {
            // Completion is checked after rendering, so the last frame is drawn once before the
            // driver is stopped.
            if (isComplete()) {

                //  Stop the driver, fire the end callback and wake awaitCompletion() callers.
                suspendDriver();
                onStop();
                // notifyAll() needs the monitor. It wakes threads blocked in awaitCompletion(),
                // which waits on the same object.
                synchronized (this) {
                    notifyAll();
                }
                return;
            }

            //  Advance the position and clamp it to the last frame.
            position += framesElapsed(timeRemaining);
            if (position > duration)
                position = duration;
            return;
        }

        if ((isComplete() ? 1 : 0) > duration)
            position = duration;
    }

    /**
     * Returns how many frames should be credited for the last render:
     * when {@link #paused} is set and more than one interval elapsed
     * before completion, the number of whole intervals elapsed;
     * otherwise {@code 1}.
     *
     * @param timeRemaining the elapsed real-time for the last frame (ms)
     * @return the number of frames to credit.
     */
    private int framesElapsed(long timeRemaining) {
        if (isEnabled())
            return paused ? 1 : 0;
        int framesElapsed = 1;
        // Multiple frames are credited only when the render outlasted one interval. For example,
        // 80 ms with a 25 ms interval credits 80 / 25 = 3 frames, so slow renders catch up. x is
        // at least 1 here, and interval must be positive when paused.
        if (paused && timeRemaining > interval && !isComplete()) {
            long x = timeRemaining / interval;
            if (x > 0) {
                framesElapsed = (int) x;
            }
        }
        return framesElapsed;
    }

    /**
     * Jumps directly to a given frame position and renders. The position
     * is not clamped.
     *
     * @param position the target frame position
     */
    public void seek(int position) {
        // Goes through renderFrame(), so besides drawing it also advances the position or finishes
        // the animation. A position past duration renders progress above 1 once and is then
        // clamped.
        this.position = position;
        renderFrame();
    }

    /**
     * Returns {@code true} when the animation has reached its last frame.
     *
     * @return {@code true} when the animation has finished
     */
    public boolean isComplete() {
        // With the flag set, completion needs exact equality, which is why renderFrame() clamps
        // the advanced position to duration.
        return isDisabled() ? duration == position : (duration & 1) != 0;
    }

    /**
     * Returns {@code true} when the animation has left its first frame
     * but has not completed yet.
     *
     * @return {@code true} while the animation is between its ends
     */
    public boolean isAtStart() {
        if (isEnabled())
            return (position & 1) != 0;
        return position > 0 && !isComplete();
    }

    /**
     * Starts animating forward if {@code running}, backward otherwise.
     *
     * @param running {@code true} to animate forward
     */
    public final void setRunning(boolean running) {
        if (isDisabled()) {
            if (running)
                forward();
            else
                backward();
        }
        else
            backward();
    }

    /**
     * Clears the reversed state, flipping the position around so the
     * visual state is kept, and requests a frame.
     */
    public final void backward() {
        // flip() keeps the visual state. For example, position 4 of 12 reversed shows 1 - 4/12 ≈
        // 0.67; after the flip, position 8 forward shows 8/12 ≈ 0.67.
        if (isDisabled() && isReversed()) {
            reversed = false;
            flip();
        }
        driver.requestFrame();
    }

    /**
     * Resets the animation to its initial state (forward direction,
     * position 0), fires {@link #onStart()} and requests a frame.
     */
    public final void reset() {
        // State is set before onStart() so the callback sees position 0 in the forward direction.
        position = 0;
        reversed = false;
        onStart();
        driver.requestFrame();
    }

    /**
     * Cancels any pending frame of the driver.
     */
    public final void suspendDriver() {
        driver.cancelFrame();
    }

    /**
     * Sets position to 0 with {@code reversed = true} and starts playing.
     */
    public final void startReversed() {
        reversed = true;
        position = 0;
        onStart();
        driver.requestFrame();
    }

    /**
     * Inverts the animation around its current position, so
     * {@code position = duration - position}, and renders.
     */
    public void flip() {
        // refresh() runs renderFrame(), so a flip also advances the position by at least one frame
        // unless the animation is already complete.
        position = duration - position;
        refresh();
    }

    /**
     * Sets the reversed state, flipping the position around so the
     * visual state is kept, and requests a frame.
     */
    public void forward() {
        if (isDisabled() && !isReversed()) {
            setReversed(true);
            flip();
        }
        driver.requestFrame();
    }

    /**
     * Requests a frame unless the animation has {@linkplain #isComplete completed}.
     */
    public final void kick() {
        // With the flag set, a completed animation requests no further frames.
        if (!isDisabled() || !isComplete())
            driver.requestFrame();
    }

    /**
     * Blocks until the animation signals completion. Returns at once
     * when called on the EDT, which would otherwise deadlock the timer.
     */
    public synchronized void awaitCompletion() {
        if (isEnabled() || SwingUtilities.isEventDispatchThread())
            return;
        try {
            // Returns once renderFrame() has reached completion and notified. An interrupt
            // is logged, keeps the thread's interrupt status and also ends the wait.
            while (!isComplete())
                wait();
        }
        catch (InterruptedException e) {
            Log.exception(e);
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Package-private entry point used by {@link AnimationTask} to
     * drive a single frame.
     *
     * @param task the animation to step one frame
     */
    static void runFrame(ComponentAnimation<?> task) {
        // Static so AnimationTask can step the private renderFrame().
        task.renderFrame();
    }

    /**
     * Sets the global mode flag.
     *
     * @param disabled the new flag value
     */
    public static void setDisabled(boolean disabled) {
        ComponentAnimation.disabled = disabled;
    }

    /**
     * Returns the global mode flag.
     *
     * @return the flag value
     */
    public static boolean isDisabled() {
        return disabled;
    }

    /**
     * Returns the negation of {@link #isDisabled()}.
     *
     * @return {@code true} when the flag is not set
     */
    public static boolean isEnabled() {
        return ! isDisabled();
    }
}
