package feature.calendars.unified;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The dates could not be loaded: the panels show why.
 */
final class DatesErrorTask implements Runnable {
	private final CalendarReconnectListener listener;
	private final CalendarState state;
	private final String message;
	private static final Logger log = LogManager.getLogger(DatesErrorTask.class);
	DatesErrorTask(final CalendarReconnectListener listener, final CalendarState state, final String message) {
		this.listener = listener;
		this.state = state;
		this.message = message;
	}

	@Override
	public void run() {
		log.error("Calendar dates not loaded: {}", message);
		CalendarState.setMessage(state, message);
		CalendarReconnectListener.requestOf(listener).getProvider().publish(state, CalendarActionEvent.Action.SHOW_DATE);
	}
}
