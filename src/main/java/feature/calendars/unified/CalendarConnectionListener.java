/*
 * Receives the reply to a calendar data request and turns it into work scheduled through
 * CalendarState. onResponse marks the calendar as loaded, stores the response and runs a data
 * task, then may run a completion or a pending task, while onError runs an error task carrying the
 * message. Each task gets this listener and the state.
 */
package feature.calendars.unified;

import feature.calendars.connection.CalendarRequest;
import feature.calendars.connection.CalendarRequestListener;
import feature.calendars.shared.messages.CalendarResponse;

public final class CalendarConnectionListener implements CalendarRequestListener {

	public CalendarConnectionListener(final CalendarState calendarState, final CalendarRequest callback) {
		super();
		this.calendarState = calendarState;
		this.callback = callback;
	}

	private final CalendarState calendarState;
	private CalendarRequest callback;

	@Override
   public void onResponse(final CalendarResponse connection) {

		CalendarState.calendarLoaded(this.calendarState).set(true);
      int[] A = CalendarState.guard();
		CalendarState.setCalendarData(this.calendarState, connection);
		CalendarState.runDataTask(this.calendarState, new CalendarDataTask(this, this.calendarState));
		// With a null guard, a complete response runs only the completion task and returns;
		// otherwise the same variable is reused for isPending, so only a pending response runs the
		// pending task.
		boolean complete = connection.isComplete();
		if(A == null) {
	      if(complete)  {
	         CalendarState.runCompleteTask(this.calendarState, new CalendarCompleteTask(this, this.calendarState));
	         if(A == null) {
	            return;
	         }
	      }
	      complete = connection.isPending();
	   }
		if(complete) {
			CalendarState.runPendingTask(this.calendarState, new CalendarPendingTask(this, this.calendarState));
		}

	}


	@Override
   public void onError(final String errorMessage) {
		CalendarState.runErrorTask(this.calendarState, new CalendarErrorTask(this, this.calendarState, errorMessage));
	}

	/**
	 * Gives the task classes access to the CalendarRequest passed to the constructor.
	 */
	static CalendarRequest requestOf(final CalendarConnectionListener listener) {
		return listener.callback;
	}
}
