package feature.date;

import java.awt.Component;
import java.util.Calendar;
import java.util.Date;

import jutils.CalendarWrapper;

/**
 * A field for a time of day, shown and typed as HH:mm:ss unless a pattern is given; the arrows
 * move it a minute. It may also show a word instead of a time, such as "Soonest".
 */
public class TimeField extends CalendarField
{
	private static final long serialVersionUID = 1L;

	public TimeField(CalendarWrapper calendar) {
		this(calendar, "HH:mm:ss");
	}

	protected TimeField(CalendarWrapper calendar, String pattern) {
		super(calendar, pattern, Calendar.MINUTE);
	}

	/** The component that panels lay out. */
	public Component getComponent() {
		return this;
	}

	public void setDate(Date date) {
		getModel().setValue(date);
	}

	/** Shows the text in the field without changing its value. */
	public void setText(String text) {
		getTextField().setText(text);
	}

	/** The text the field shows. */
	public String getTimeText() {
		return getTextField().getText();
	}
}
