/*
 * Callback that wraps each response in a CalendarWrapper and hands it to the owner's
 * updateCalendar, keeping no state of its own.
 */
package talrenex;

import jutils.CalendarWrapper;

import twslaunch.jutils.ResponseCallback;
import twslaunch.jutils.ResponseData;

class ResponseListener implements ResponseCallback {
    final ExecContext owner;

    ResponseListener(ExecContext owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ResponseData response) {
        owner.updateCalendar(new CalendarWrapper(response));
    }
}
