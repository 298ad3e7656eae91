/*
 * Holds the edges and active state of one button's slide and applies them through the button's
 * NavigationButtonUpDownUI, whose animating mode is switched on at construction and off again by
 * reset. expand and animateClose each build a fresh ExpandAnimation or CollapseAnimation around
 * this controller and call its run method directly on the calling thread. The package-level static
 * accessors give those classes read access to the private fields.
 */
package feature.tape.ui;

import veldaren.plaf.buttons.NavigationButton;
import veldaren.plaf.buttons.NavigationButtonUpDownUI;

public class SlideButtonController {

    private final NavigationButton button;

    private final NavigationButtonUpDownUI ui;

    private int top;

    private int bottom;

    private boolean active;

    private boolean reversed;

    

    public SlideButtonController(NavigationButton button, boolean reversed) {
        this.button = button;
        // Fails with ClassCastException unless the button's UI is a NavigationButtonUpDownUI.
        ui = (NavigationButtonUpDownUI)this.button.getUI();
        ui.setAnimating(true);
        this.reversed = reversed;
    }

    public void expand() {
        animateOpen();
    }

    /**
     * Restores the same starting edges as SlideAnimator.resetPositions, then returns the UI to
     * full opacity and repaints.
     */
    void reset() {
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

        active = false;

        // The offset matches the edge values just set: zero for a reversed slide without a flag,
        // otherwise the full height.
        ui.setOffset(flag == null && reversed ? 0 : button.getHeight());
        ui.setAlpha(1.0F);
        ui.setAnimating(false);

        button.repaint();
    }

    private void animateOpen() {
        ExpandAnimation expandAnimation = new ExpandAnimation(this);
        expandAnimation.run();
    }

    public void animateClose() {
        CollapseAnimation collapseAnimation = new CollapseAnimation(this);
        collapseAnimation.run();
    }

	public boolean isActive() {
		return active;
	}

	public NavigationButton getButton() {
		return button;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	static int bottomOf(SlideButtonController controller) {
		return controller.bottom;
	}

	static int topOf(SlideButtonController controller) {
		return controller.top;
	}

	static boolean reversedOf(SlideButtonController controller) {
		return controller.reversed;
	}

	static NavigationButtonUpDownUI uiOf(SlideButtonController controller) {
		return controller.ui;
	}

	static NavigationButton buttonOf(SlideButtonController controller) {
		return controller.button;
	}

	static boolean activeOf(SlideButtonController controller) {
		return controller.active;
	}
}
