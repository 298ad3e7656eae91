package twslaunch.jutils;

import java.util.EventObject;

/**
 * A tick of a timer, handed to its {@link TimerListener}.
 */
public class TimerEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final long time;

	public TimerEvent(Object source) {
		super(source);
		this.time = System.currentTimeMillis();
	}

	public long getTime() {
		return time;
	}
}
