/*
 * Drives a slide on one navigation button by tracking a top and a bottom edge, in pixels within
 * the button's height, and pushing them to a SlideButtonController after each step. With no flag,
 * a non-reversed slide moves its edges from the full height toward zero and a reversed one from
 * zero toward the full height. shrink moves by height/steps and grow by height/(steps+1), each
 * clamped to the button. When the step count reaches the configured number, the controller is
 * marked active and the edges return to their starting values; start jumps to that end at once,
 * and finish or stop also reset the controller.
 */
package feature.tape.ui;

import veldaren.plaf.buttons.NavigationButton;

public class SlideAnimator {

    private final NavigationButton button;

    private int steps;

    private int stepCount;

    private boolean reversed;

    private int top;

    private int bottom;

    private final SlideButtonController buttonController;

	public boolean isAtEnd() {
		String flag = Flags.getFlag();
		return flag == null ? bottom != 0 : (bottom & 1) != 0;
	}
	
	public boolean isVisible() {
		String flag = Flags.getFlag();
		if (flag == null && buttonController == null) {
			return false;
		}
		return buttonController.isActive();
	}
	
	public NavigationButton getButton() {
		String flag = Flags.getFlag();
		if (flag == null && buttonController == null) {
			return null;
		}
		return buttonController.getButton();
	}
	
    public SlideAnimator(NavigationButton button, int steps, boolean reversed) {
        this.button = button;
        String flag = Flags.getFlag();
        this.steps = steps;
        this.reversed = reversed;

        // Reversed slides keep the default zero edges, which resetPositions also restores for
        // them.
        if (flag == null && !this.reversed) {
            top = this.button.getHeight();
            bottom = this.button.getHeight();
        }

        this.buttonController = new SlideButtonController(button, reversed);
    }

    public void grow() {
        String flag = Flags.getFlag();
        if (flag == null) {
            if (reversed) {
                // grow divides by steps+1, so with a height of 30 and two steps each call moves
                // the edge by 10.
                bottom += button.getHeight() / (steps + 1);
                if (bottom > button.getHeight()) {
                    bottom = button.getHeight();
                }
            } else {
                top -= button.getHeight() / (steps + 1);

                if (top < 0) {
                    top = 0;
                }
            }
        }

        buttonController.setTop(top);
        buttonController.setBottom(bottom);
        buttonController.expand();
    }

    public void shrink() {
        String flag = Flags.getFlag();
        // compared with the step count once the step has been applied
        int progress = reversed ? 1 : 0;
        if (flag == null) {
            if (reversed) {
                top = bottom;
                bottom += stepSize();

                if (bottom > button.getHeight()) {
                    bottom = button.getHeight();
                }
            } else {
                // Example with height 30 and two steps: the edges start at 30 and 30, the first
                // shrink gives bottom 30 and top 15, and the second gives bottom 15 and top 0,
                // after which stepCount 2 equals steps and both edges reset to 30.
                bottom = top;
                top -= stepSize();

                if (top < 0) {
                    top = 0;
                }
            }

            stepCount++;
            buttonController.setTop(top);
            buttonController.setBottom(bottom);
            progress = stepCount;
        }

        if (progress == steps) {
            buttonController.setActive(true);
            resetPositions();
        }

        buttonController.expand();
    }

    public void start() {
        String flag = Flags.getFlag();
        if (flag != null) {
            top = 0;
        } else if (reversed) {
            top = bottom;
            bottom = button.getHeight();
        } else {
            bottom = top;
            top = 0;
        }
        stepCount = steps;
        buttonController.setTop(top);
        buttonController.setBottom(bottom);
        buttonController.setActive(true);
        buttonController.expand();
        resetPositions();
    }

    public void finish() {
        resetPositions();
        buttonController.reset();
    }

    public void resetPositions() {
        String flag = Flags.getFlag();
        if (flag != null) {
            bottom = button.getHeight();
        } else if (reversed) {
            top = 0;
            bottom = 0;
        } else {
            top = button.getHeight();
            bottom = button.getHeight();
        }

        stepCount = 0;
    }


    /**
     * Integer division, so steps must be non-zero or shrink throws, and any remainder is dropped,
     * leaving the clamps in shrink to finish the edge.
     */
    private int stepSize() {
        return button.getHeight() / steps;
    }

    public void stop() {
        finish();
    }

    public void collapse() {
        buttonController.animateClose();
    }

}
