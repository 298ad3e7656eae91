package feature.calendars.unified;

/**
 * The days that have events are known: the panels show the dates of the state, the selected day if
 * it is one of them.
 */
final class DatesLoadedTask implements Runnable {
	private final CalendarReconnectListener listener;
	private final CalendarState state;

	DatesLoadedTask(final CalendarReconnectListener listener, final CalendarState state) {
		this.listener = listener;
		this.state = state;
	}

	@Override
	public void run() {
		CalendarReconnectListener.requestOf(listener).getProvider().publish(state, CalendarActionEvent.Action.SHOW_DATE);
	}
}
