package veldaren.dayofweek;

/**
 * Told when the days a DayOfWeekFilter selects change.
 */
public interface DayOfWeekListener {

	void daysChanged();
}
