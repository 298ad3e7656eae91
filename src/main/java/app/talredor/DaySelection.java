package app.talredor;

import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.base.CustomDaysContent;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The dates of a term structure window as its menus and date table see them: the date slots (the
 * content's standard dates) and the selected set (the content's custom dates), whose series the
 * chart draws. Both lists are the content's own, so changes are stored with it.
 */
public final class DaySelection {

	private final CustomDaysContent days;

	DaySelection(CustomDaysContent days) {
		this.days = days;
		days.ensureDefaults();
	}

	/** The date slots; a slot may be replaced by another date. */
	public List<CustomDate> getDates() {
		return days.getStandardDates();
	}

	public Collection<CustomDate> getSelectedDates() {
		return Collections.unmodifiableList(days.getCustomDates());
	}

	/** Adds the date to the selected set or takes it out. */
	public void setSelected(CustomDate date, boolean selected) {
		List<CustomDate> chosen = days.getCustomDates();
		if (selected) {
			if (!chosen.contains(date)) {
				chosen.add(date);
			}
		} else {
			chosen.remove(date);
		}
	}
}
