package feature.tape.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import feature.tape.TapeDirection;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import veldaren.plaf.buttons.NavigationButton;
import veldaren.plaf.buttons.NavigationDirection;

class NavigationControllerTest {

    private static NavigationButton button(NavigationDirection direction) {
        NavigationButton button = new NavigationButton(direction, null);
        button.setSize(40, 40);
        return button;
    }

    @Test
    void forwardOnATopToBottomTapeSlidesTheFirstButton() throws Exception {
        NavigationButton first = button(NavigationDirection.FORWARD);
        NavigationButton second = button(NavigationDirection.BACKWARD);
        NavigationController controller = new NavigationController(first, second, TapeDirection.TOP_TO_BOTTOM);

        // Not started: the request is dropped.
        controller.navigate(NavigationDirection.FORWARD);
        SwingUtilities.invokeAndWait(() -> { });
        assertNull(NavigationController.getSlideAnimator(controller));

        controller.start();
        controller.release();
        controller.navigate(NavigationDirection.FORWARD);
        SwingUtilities.invokeAndWait(() -> { });
        assertSame(first, NavigationController.getSlideAnimator(controller).getButton());
        assertFalse(controller.isPending());

        // The same direction again starts no new slide; backward slides the second button.
        SlideAnimator forward = NavigationController.getSlideAnimator(controller);
        controller.navigate(NavigationDirection.FORWARD);
        SwingUtilities.invokeAndWait(() -> { });
        assertSame(forward, NavigationController.getSlideAnimator(controller));

        Thread.sleep(200);
        controller.navigate(NavigationDirection.BACKWARD);
        SwingUtilities.invokeAndWait(() -> { });
        assertSame(second, NavigationController.getSlideAnimator(controller).getButton());
    }
}
