/*
 * Reacts to a change in navigation direction by building a two-step slide animation on one of the
 * controller's two buttons and starting it with one shrink step. All state lives on the controller
 * and is read and written through its static helpers. The task only acts while the controller is
 * running and the direction differs from the last one recorded, and it stops after clearing
 * pending work if the controller is blocked or, with no flag, still animating.
 */
package feature.tape.ui;

import feature.tape.TapeDirection;

import veldaren.plaf.buttons.NavigationButton;
import veldaren.plaf.buttons.NavigationDirection;

class NavigationTask implements Runnable {

    final NavigationController owner;

    NavigationTask(NavigationController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NavigationDirection currentDirection = NavigationController.getDirection(owner);
        String flag = Flags.getFlag();
        if (NavigationController.isRunning(owner)) {
            // With no flag, a null direction fails this test, so the choices below always see a
            // set direction in that case.
            if ((flag != null || currentDirection != null) && currentDirection != NavigationController.getLastDirection(owner)) {
                NavigationController.clearPending(owner);

                if (NavigationController.isBlocked(owner) || (flag == null && NavigationController.isAnimating(owner))) {
                    return;
                }
                NavigationButton chooseButton;
                // Example with no flag: TOP_TO_BOTTOM with FORWARD takes the first button, while
                // TOP_TO_BOTTOM with BACKWARD falls through to the second.
                if (flag == null
                        ? (NavigationController.getTapeDirection(owner) == TapeDirection.TOP_TO_BOTTOM
                                && currentDirection == NavigationDirection.FORWARD)
                                || (NavigationController.getTapeDirection(owner) == TapeDirection.BOTTOM_TO_TOP
                                        && currentDirection == NavigationDirection.BACKWARD)
                        : NavigationController.getTapeDirection(owner) == TapeDirection.TOP_TO_BOTTOM
                                && currentDirection == NavigationDirection.BACKWARD) {
                    chooseButton = NavigationController.getFirstButton(owner);
                } else {
                    chooseButton = NavigationController.getSecondButton(owner);
                }

                // Without a flag this is true for the mirrored pairs, TOP_TO_BOTTOM with BACKWARD
                // or BOTTOM_TO_TOP with FORWARD, so the pairs that chose the first button get a
                // non-reversed slide.
                boolean reversedAnimator = flag == null
                        ? (NavigationController.getTapeDirection(owner) == TapeDirection.TOP_TO_BOTTOM
                                && currentDirection == NavigationDirection.BACKWARD)
                                || (NavigationController.getTapeDirection(owner) == TapeDirection.BOTTOM_TO_TOP
                                        && currentDirection == NavigationDirection.FORWARD)
                        : NavigationController.getTapeDirection(owner) == TapeDirection.TOP_TO_BOTTOM
                                && currentDirection == NavigationDirection.FORWARD;

                NavigationController.setAnimator(owner, new SlideAnimator(chooseButton, 2,
                                                                               reversedAnimator));

                // The animator is read back from the controller rather than kept in a local, so
                // shrink acts on whatever setAnimator stored.
                NavigationController.getSlideAnimator(owner).shrink();
            }
        }
    }
}
