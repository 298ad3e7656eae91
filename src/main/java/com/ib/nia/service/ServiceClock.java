package com.ib.nia.service;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The time of the analytics service, in GMT.
 */
public class ServiceClock implements CalendarSource {

    private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    /**
     * @return the current time in milliseconds
     */
    public long now() {
        return System.currentTimeMillis();
    }

    @Override
    public GregorianCalendar getCalendar() {
        GregorianCalendar c = new GregorianCalendar(GMT);
        c.setTimeInMillis(now());
        return c;
    }
}
