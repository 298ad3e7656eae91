package jutils;

/** A moment, taken when it is made. */
public class Timestamp {

	private final long millis;

	public Timestamp() {
		this(System.currentTimeMillis());
	}

	public Timestamp(long millis) {
		this.millis = millis;
	}

	public long getTime() { return millis; }

	@Override
	public String toString() { return CalendarWrapper.formatDateTime(millis); }
}
