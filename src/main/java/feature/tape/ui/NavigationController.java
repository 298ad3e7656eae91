package feature.tape.ui;

import feature.tape.TapeDirection;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import veldaren.plaf.buttons.NavigationButton;
import veldaren.plaf.buttons.NavigationDirection;

/**
 * Slides the tape's navigation buttons while the user navigates: a request names the direction,
 * a task on the event thread picks the button on that side of the tape and starts its slide, and
 * a timer runs the slide's remaining steps.
 */
public class NavigationController {

    private static final int STEP_DELAY_MS = 40;

    private final NavigationButton firstButton;
    private final NavigationButton secondButton;
    private final Timer stepTimer = new Timer(STEP_DELAY_MS, e -> step());
    private volatile TapeDirection tapeDirection;
    private volatile NavigationDirection direction;
    private volatile NavigationDirection lastDirection;
    private volatile boolean running;
    private volatile boolean blocked;
    private volatile boolean pending;
    private SlideAnimator animator;

    public NavigationController(NavigationButton firstButton, NavigationButton secondButton,
            TapeDirection tapeDirection) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.tapeDirection = tapeDirection;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
        stepTimer.stop();
    }

    public void setTapeDirection(TapeDirection tapeDirection) {
        this.tapeDirection = tapeDirection;
    }

    /** While blocked, requests are dropped. */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /** Asks to navigate in the direction; the slide starts on the event thread. */
    public void navigate(NavigationDirection direction) {
        this.direction = direction;
        pending = true;
        SwingUtilities.invokeLater(new NavigationTask(this));
    }

    /** The navigation ended: the next request starts a slide even in the same direction. */
    public void release() {
        direction = null;
        lastDirection = null;
    }

    /** Runs the next step of the slide under way, until it is done. */
    private void step() {
        if (!isAnimating(this)) {
            stepTimer.stop();
            return;
        }
        animator.shrink();
    }

    static NavigationDirection getDirection(NavigationController controller) {
        return controller.direction;
    }

    static NavigationDirection getLastDirection(NavigationController controller) {
        return controller.lastDirection;
    }

    static boolean isRunning(NavigationController controller) {
        return controller.running;
    }

    static boolean isBlocked(NavigationController controller) {
        return controller.blocked;
    }

    public boolean isPending() {
        return pending;
    }

    /** Marks the request as handled. */
    static void clearPending(NavigationController controller) {
        controller.pending = false;
        controller.lastDirection = controller.direction;
    }

    static boolean isAnimating(NavigationController controller) {
        return controller.animator != null && !controller.animator.isVisible();
    }

    static TapeDirection getTapeDirection(NavigationController controller) {
        return controller.tapeDirection;
    }

    static NavigationButton getFirstButton(NavigationController controller) {
        return controller.firstButton;
    }

    static NavigationButton getSecondButton(NavigationController controller) {
        return controller.secondButton;
    }

    static SlideAnimator getSlideAnimator(NavigationController controller) {
        return controller.animator;
    }

    static void setAnimator(NavigationController controller, SlideAnimator animator) {
        controller.animator = animator;
        controller.stepTimer.restart();
    }
}
