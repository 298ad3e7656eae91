package feature.calendars.connection;

import feature.calendars.shared.messages.CalendarResponse;

/**
 * Receives the answer to a calendar request, or the reason there is none.
 */
public interface CalendarRequestListener {

    void onResponse(CalendarResponse response);

    void onError(String errorMessage);
}
