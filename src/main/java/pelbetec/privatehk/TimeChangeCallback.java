package pelbetec.privatehk;

import jutils.CalendarWrapper;

import twslaunch.jutils.ResponseData;
import twslaunch.jutils.ServerClock;

/**
 * Sets the server clock to the date and time that SimulationMgr$71 was given, as if the server's
 * time answer had brought it: from then on the session's time (TimeUtils.now) runs from there.
 */
class TimeChangeCallback implements Runnable {
    final PrivateHotkeyAction owner;
    final CalendarWrapper time;

    TimeChangeCallback(PrivateHotkeyAction owner, CalendarWrapper time) {
        this.owner = owner;
        this.time = time;
    }

    @Override
    public void run() {
        ServerClock.update(new ResponseData(time.getTimeInMillis()));
    }
}
