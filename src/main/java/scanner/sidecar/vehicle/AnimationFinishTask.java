package scanner.sidecar.vehicle;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Runs a little after an expand or collapse ends: the window the section is in is laid out at
 * the section's final height.
 */
class AnimationFinishTask implements Runnable {

	final CollapseAnimator animator;

	AnimationFinishTask(CollapseAnimator animator) {
		this.animator = animator;
	}

	@Override
	public void run() {
		Window window = SwingUtilities.getWindowAncestor(animator.getComponent());
		if (window != null) {
			window.validate();
			window.repaint();
		}
	}
}
