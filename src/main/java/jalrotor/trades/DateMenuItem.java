/*
 * Check-box menu item for one calendar day. It is labelled with the full weekday, month and day,
 * keeps a short three-letter weekday form for getShortDate, and has a separate day label marked
 * for holidays.
 */
package jalrotor.trades;

import javax.swing.JLabel;

import veldaren.plaf.CheckMenuItem;

import jutils.CalendarWrapper;
import jutils.DateFormatter;

import trader.common.tag.TagType;

public class DateMenuItem extends CheckMenuItem {
	private JLabel dayLabel = new JLabel("");
	private String shortDate;
	
	public JLabel getDayLabel() {
		return dayLabel;
	}

	public String getShortDate() {
		return shortDate;
	}

	public DateMenuItem(CalendarWrapper date) {
		setText(new DateFormatter("EEEE, MMM d").format(date.getTime()));
		
	    if (date.isHoliday()) {
            dayLabel.setText(" (" + TagType.SUFFIX + ")");
        }
		shortDate = new DateFormatter("EEE, MMM d").format(date.getTime());
	}
	
	/**
	 * The copy carries over only the short date and the selection state; the label text and the
	 * day label keep their defaults.
	 */
	public DateMenuItem(DateMenuItem prototype) {
		shortDate = prototype.getShortDate();
		setSelected(prototype.isSelected());
	}
}
