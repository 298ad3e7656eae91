package veldaren.dayofweek;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import twslaunch.jutils.DayUtils;

/**
 * Selects days of the week, as the bits of DayUtils (bit 0 Sunday to bit 6 Saturday). While it
 * is not active, every day counts as selected.
 */
public class DayOfWeekFilter {

	private final List<DayOfWeekListener> listeners = new CopyOnWriteArrayList<DayOfWeekListener>();
	private boolean active;
	private int days = DayUtils.allDays();

	public DayOfWeekFilter(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	/** The selected days; all days while the filter is not active. */
	public int getSelectedDays() {
		return active ? days : DayUtils.allDays();
	}

	public boolean isSelected(int dayBit) {
		return (getSelectedDays() & dayBit) != 0;
	}

	/** Selects the days and turns the filter on or off; listeners hear of a change. */
	public void setActive(int days, boolean active) {
		int selected = days & DayUtils.allDays();
		if (selected == this.days && active == this.active) {
			return;
		}
		this.days = selected;
		this.active = active;
		for (DayOfWeekListener listener : listeners) {
			listener.daysChanged();
		}
	}

	public void addListener(DayOfWeekListener listener) {
		listeners.add(listener);
	}

	public void removeListener(DayOfWeekListener listener) {
		listeners.remove(listener);
	}
}
