package com.ib.nia.control;

import com.ib.nia.service.CalendarSource;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The clock of the analytics control: the time that models and stores value against.
 */
public class ControlContext implements CalendarSource {

    @Override
    public GregorianCalendar getCalendar() {
        return new GregorianCalendar();
    }

    /**
     * @return today, at the start of the day
     */
    public GregorianCalendar currentDate() {
        GregorianCalendar c = getCalendar();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
