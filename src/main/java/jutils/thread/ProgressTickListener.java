package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each tick of a TimedProgressBar: moves the bar to the elapsed steps (counting down when asked)
 * and shows the elapsed seconds; at the end it stops and runs the completion task.
 */
final class ProgressTickListener implements ActionListener {
	private final TimedProgressBar owner;

	ProgressTickListener(TimedProgressBar owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		long elapsed = System.currentTimeMillis() - TimedProgressBar.getStartTime(owner);
		int steps = TimedProgressBar.getSteps(owner);
		int step = (int) Math.min(steps, (elapsed + TimedProgressBar.getHalfStep(owner)) / TimedProgressBar.getStepMillis(owner));
		TimedProgressBar.getBar(owner).setValue(TimedProgressBar.isCountDown(owner) ? steps - step : step);
		TimedProgressBar.getBar(owner).setString(owner.formatTime(Math.min(elapsed, TimedProgressBar.durationOf(owner))));
		if (elapsed >= TimedProgressBar.durationOf(owner)) {
			owner.stop();
			Runnable done = TimedProgressBar.getOnComplete(owner);
			if (done != null) {
				done.run();
			}
		}
	}
}
