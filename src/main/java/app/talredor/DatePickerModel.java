package app.talredor;

import feature.date.ReportListener;

import java.util.Calendar;

import jutils.CalendarWrapper;

/**
 * The date picker model of a date menu: a picked day that the menu's controller does not accept
 * leaves the previous day chosen.
 */
final class DatePickerModel extends ReportListener {

	private final DateMenuItem item;

	DatePickerModel(DateMenuItem item) {
		this.item = item;
	}

	@Override
	public void setDate(Calendar date) {
		if (DateMenuItem.controllerOf(item).accept(new CalendarWrapper(date.getTimeInMillis()))) {
			super.setDate(date);
		}
	}
}
