package feature.tape.ui;

/**
 * Slides a navigation button back to its resting state.
 */
class CollapseAnimation implements Runnable {
    final SlideButtonController controller;

    CollapseAnimation(SlideButtonController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.reset();
    }
}
