package feature.tape.ui;

import veldaren.plaf.buttons.NavigationButtonUpDownUI;

/**
 * Draws the slide of a navigation button at the band its controller holds: the button's content
 * is offset to the band's top edge, or to its bottom edge when the slide is reversed.
 */
class ExpandAnimation implements Runnable {
    final SlideButtonController controller;

    ExpandAnimation(SlideButtonController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        NavigationButtonUpDownUI ui = SlideButtonController.uiOf(controller);
        ui.setAnimating(true);
        ui.setOffset(SlideButtonController.reversedOf(controller)
                ? SlideButtonController.bottomOf(controller)
                : SlideButtonController.topOf(controller));
        SlideButtonController.buttonOf(controller).repaint();
    }
}
