package twslaunch.jutils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * An event about an order, handed to an {@link OrderListener}: its name and when it happened.
 */
public class OrderEvent {
	private static final Timer timer = new Timer("OrderEvent", true);

	private final String name;
	private final long time;

	public OrderEvent(String name) {
		this.name = name;
		this.time = System.currentTimeMillis();
	}

	/** Hands the listener an event of that name after the delay (ms). */
	public static void schedule(final String name, long delay, final OrderListener listener) {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				listener.onEvent(new OrderEvent(name));
			}
		}, delay);
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	@Override
	public String toString() {
		return name;
	}
}
