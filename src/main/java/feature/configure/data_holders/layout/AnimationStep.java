package feature.configure.data_holders.layout;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * One animation of a {@link GroupedItemListPanel}: it repaints the list for a fixed number of
 * frames, or until its progress task is stopped, and then runs its done action.
 */
class AnimationStep implements ActionListener {
	private static final int FRAMES = 8;
	private static final int FRAME_DELAY = 15;

	private final Component view;
	private final Timer timer = new Timer(FRAME_DELAY, this);
	private ProgressTask progressTask;
	private Runnable onDone;
	private int frame;

	AnimationStep(Component view) {
		this.view = view;
	}

	ProgressTask getProgressTask() {
		return progressTask;
	}

	void setProgressTask(ProgressTask progressTask) {
		this.progressTask = progressTask;
	}

	void setOnDone(Runnable onDone) {
		this.onDone = onDone;
	}

	void start(boolean expand) {
		frame = 0;
		timer.start();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame++;
		view.repaint();
		if (frame < FRAMES && (progressTask == null || !progressTask.isDone())) {
			return;
		}
		timer.stop();
		if (onDone != null) {
			onDone.run();
		}
	}
}
