package app.talredor;

import veldaren.wintab.ModelChange;

/**
 * Sent by a term structure controller when its date slots or their selection changed.
 */
public final class DateChangedEvent implements ModelChange {

	private final DaySelection days;

	DateChangedEvent(DaySelection days) {
		this.days = days;
	}

	public DaySelection getDays() {
		return days;
	}
}
