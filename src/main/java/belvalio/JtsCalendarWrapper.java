/*
 * Holds a CalendarWrapper as two fields: the calendar object is transient, while its long string
 * form in m_longStr is the field that is kept. wrap stores a calendar, reusing an existing holder
 * when one is passed in. unwrap returns the calendar, rebuilding it from the string on first
 * access when only the string is present.
 */
package belvalio;

import jutils.CalendarWrapper;

import mivalia.DontObfuscate;

/**
 * Custom serialization for CalendarWrapper
 *
 */
public class JtsCalendarWrapper implements DontObfuscate {
	private transient CalendarWrapper m_calendar;
	private String m_longStr;
	
	/**
	 * With no old holder, a new one is made even for a null calendar. With an old holder, a null
	 * calendar returns null instead of clearing that holder.
	 */
	public static JtsCalendarWrapper wrap(JtsCalendarWrapper oldCw, CalendarWrapper calendarWrapper) {
		JtsCalendarWrapper jcw = oldCw;
		
		if (jcw == null) {
			jcw = new JtsCalendarWrapper(calendarWrapper);
		} else {
			if (calendarWrapper == null) {
				return null;
			}
			jcw.setCalendar(calendarWrapper);
		}
		
		return jcw;
	}

	public static CalendarWrapper unwrap(JtsCalendarWrapper calendarWrapper) {
		if (calendarWrapper == null) {
			return null;
		}
		return calendarWrapper.getCalendar();
	}

	private JtsCalendarWrapper(CalendarWrapper calendarWrapper) {
		setCalendar(calendarWrapper);
	}
	
	public JtsCalendarWrapper() {
	}
	
	private void setCalendar(CalendarWrapper calendarWrapper) {
		m_calendar = calendarWrapper;
		if (m_calendar == null) {
			m_longStr = null;
		} else {
			m_longStr = calendarWrapper.toLongString();
		}
	}
	
	private CalendarWrapper getCalendar() {
		// A null string means no calendar is held. Otherwise the transient field can be empty, as
		// after deserialization, so the calendar is parsed from the string once and cached.
		if (m_longStr == null) {
			return null;
		}
		
		if (m_calendar == null) {
			m_calendar = CalendarWrapper.parse(m_longStr, true);
		}
		
		return m_calendar;
	}
	
	@Override
	public String toString() {
		if (m_calendar == null) {
			return "null";
		}
		return m_calendar.toString();
	}
}
