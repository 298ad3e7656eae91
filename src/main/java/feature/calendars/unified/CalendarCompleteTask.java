package feature.calendars.unified;

/**
 * The answer holds all its events: the panels show the dates of the state.
 */
final class CalendarCompleteTask implements Runnable {
	private final CalendarConnectionListener listener;
	private final CalendarState state;

	CalendarCompleteTask(final CalendarConnectionListener listener, final CalendarState state) {
		this.listener = listener;
		this.state = state;
	}

	@Override
	public void run() {
		CalendarConnectionListener.requestOf(listener).getProvider().publish(state, CalendarActionEvent.Action.SHOW_DATE);
	}
}
