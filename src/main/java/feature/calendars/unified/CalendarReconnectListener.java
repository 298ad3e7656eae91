/*
 * Receives the reply to a calendar dates request and records it in CalendarState: the dates-loaded
 * flag, the date list, and whether the selected date is among those dates. A DatesLoadedTask then
 * runs on every response, and errors run a DatesErrorTask with the message. Tasks reach the
 * originating request through requestOf.
 */
package feature.calendars.unified;

import feature.calendars.connection.CalendarRequest;
import feature.calendars.connection.CalendarRequestListener;
import feature.calendars.shared.messages.CalendarResponse;

public final class CalendarReconnectListener implements CalendarRequestListener {

	public CalendarReconnectListener(final CalendarState calendarState, final CalendarRequest callback) {
		super();
		this.calendarState = calendarState;
		this.callback = callback;
		
	}

	private final CalendarState calendarState;
	private CalendarRequest callback;

	@Override
   public void onResponse(final CalendarResponse connection) {

		CalendarState.datesLoaded(this.calendarState).set(true);
      int[] A = CalendarState.guard();
		CalendarState.setDates(this.calendarState, connection.getDates());
		// The availability flag is computed after setDates, because it checks the selected date
		// against the list just stored.
		CalendarState.dateAvailable(this.calendarState).set(CalendarState.containsDate(CalendarState.dates(this.calendarState), CalendarState.selectedDate(this.calendarState)));
		if(A == null) {
	      if(CalendarState.dateAvailable(this.calendarState).get())  {
	         CalendarState.setDateMode(this.calendarState, CalendarDateMode.SELECTED_DATE);
	      }
	   }
		CalendarState.runDatesTask(this.calendarState, new DatesLoadedTask(this, this.calendarState));

	}


	@Override
   public void onError(final String errorMessage) {
		CalendarState.runDatesErrorTask(calendarState, new DatesErrorTask(this, this.calendarState, errorMessage));
	}

	static CalendarRequest requestOf(final CalendarReconnectListener listener) {
		return listener.callback;
	}
}
