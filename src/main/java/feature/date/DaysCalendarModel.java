package feature.date;

/**
 * The days a calendar view lays out in its grid of weeks.
 */
public final class DaysCalendarModel
{
	/** A view of one week, or of a month as six whole weeks from the Sunday on or before the 1st. */
	public enum Type
	{
		WEEK(7),
		MONTH(42);

		private final int days;

		Type(int days) {
			this.days = days;
		}

		/** The days in the view's grid. */
		public int numberOfDays() {
			return days;
		}
	}

	private DaysCalendarModel() {
	}
}
