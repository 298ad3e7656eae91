package feature.calendars.unified;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The events could not be loaded: the panels show why.
 */
final class CalendarErrorTask implements Runnable {
	private final CalendarConnectionListener listener;
	private final CalendarState state;
	private final String message;
	private static final Logger log = LogManager.getLogger(CalendarErrorTask.class);
	CalendarErrorTask(final CalendarConnectionListener listener, final CalendarState state, final String message) {
		this.listener = listener;
		this.state = state;
		this.message = message;
	}

	@Override
	public void run() {
		log.error("Calendar events not loaded: {}", message);
		CalendarState.setMessage(state, message);
		CalendarConnectionListener.requestOf(listener).getProvider().publish(state, CalendarActionEvent.Action.SHOW_DATE);
	}
}
