package veldaren;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.function.Consumer;

import javax.swing.Timer;

/**
 * Key listener that hands typing on to its handler only once the user pauses: each key release
 * restarts the delay, and when it runs out the handler gets the last key event.
 */
public class DelayedKeyListener extends KeyAdapter {

	/** Pause after the last key, in milliseconds. */
	public static final int DELAY = 300;

	private final Timer timer;
	private KeyEvent lastEvent;

	public DelayedKeyListener(final Consumer<KeyEvent> handler) {
		timer = new Timer(DELAY, e -> handler.accept(lastEvent));
		timer.setRepeats(false);
	}

	@Override
	public void keyReleased(KeyEvent e) {
		lastEvent = e;
		timer.restart();
	}

	/** Drops a pending call. */
	public void cancel() {
		timer.stop();
	}
}
