package com.ib.nia.service;

import java.util.GregorianCalendar;

/**
 * Supplies the current date and time that the models value against.
 */
public interface CalendarSource {

    /**
     * @return a new calendar set to the current time
     */
    GregorianCalendar getCalendar();
}
