package feature.calendars.unified;

/**
 * Hands the state with the loaded events to the provider, whose panels build the filters of the
 * calendar from it.
 */
final class CalendarDataTask implements Runnable {
	private final CalendarConnectionListener listener;
	private final CalendarState state;

	CalendarDataTask(final CalendarConnectionListener listener, final CalendarState state) {
		this.listener = listener;
		this.state = state;
	}

	@Override
	public void run() {
		CalendarConnectionListener.requestOf(listener).getProvider().publish(state, CalendarActionEvent.Action.OPEN_IN_FILTER);
	}
}
