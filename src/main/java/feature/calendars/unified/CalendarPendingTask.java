package feature.calendars.unified;

import trader.common.tag.TagType;

/**
 * The server holds events for the answer but sent none yet: the panels say that they are loading.
 */
final class CalendarPendingTask implements Runnable {
	private final CalendarConnectionListener listener;
	private final CalendarState state;

	CalendarPendingTask(final CalendarConnectionListener listener, final CalendarState state) {
		this.listener = listener;
		this.state = state;
	}

	@Override
	public void run() {
		CalendarState.setMessage(state, TagType.LOADING.text());
		CalendarConnectionListener.requestOf(listener).getProvider().publish(state, CalendarActionEvent.Action.SHOW_DATE);
	}
}
