package com.ib.chart.timesales;

import veldaren.plaf.buttons.NavigationDirection;

/**
 * The part of the time and sales tape that one request asks for: either all events between two
 * times, or up to a number of events reached from one time in a direction (the source).
 */
public final class TapeRange {

	private final NavigationDirection source;
	private final long startTime;
	private final long endTime;
	private final int count;

	private TapeRange(NavigationDirection source, long startTime, long endTime, int count) {
		this.source = source;
		this.startTime = startTime;
		this.endTime = endTime;
		this.count = count;
	}

	/** All events from startTime to endTime, in milliseconds. */
	public static TapeRange forRange(long startTime, long endTime) {
		return new TapeRange(null, startTime, endTime, Integer.MAX_VALUE);
	}

	/** Up to count events reached from time in the given direction. */
	public static TapeRange forDirection(NavigationDirection direction, long time, int count) {
		return create(direction, time, count);
	}

	/**
	 * Up to count events reached from time in the direction of source. The section starts and ends
	 * at time: going BACKWARD its start moves back, going FORWARD its end moves on.
	 */
	public static TapeRange create(NavigationDirection source, long time, int count) {
		return new TapeRange(source, time, time, count);
	}

	/** @return the direction the section reaches in, or null for a time range */
	public NavigationDirection getSource() {
		return source;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	/** @return the most events the section asks for */
	public int getCount() {
		return count;
	}

	@Override
	public String toString() {
		return "MessageSection [" + (source == null ? "range" : source) + " " + startTime + "-" + endTime + " count=" + count + "]";
	}
}
