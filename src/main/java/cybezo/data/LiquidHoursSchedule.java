package cybezo.data;

import feature.lh.DaySchedule;
import feature.lh.DayScheduleBuilder;
import feature.lh.HoursInterval;
import feature.lh.LiquidHours;
import feature.lh.WeeklySchedule;

import solleza.TimeUtil;
import solleza.settings.TimeStep;
import solleza.settings.TimeSteps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;

import jutils.ChartLogWriter.DebugArea;
import jutils.ChartLog;
import jutils.TimeRange;
import jutils.TimeRangeSet;
import jutils.CalendarWrapper;
import jutils.Log;

public class LiquidHoursSchedule {

	private static final int SUNDAY_DATE = 20000103, MONDAY_DATE = 20000104, TUESDAY_DATE = 20000105, WEDNESDAY_DATE = 20000106,
		THURSDAY_DATE = 20000107;
	private static final int WEEK_DATES[] = {
		SUNDAY_DATE,
		MONDAY_DATE,
		TUESDAY_DATE,
		WEDNESDAY_DATE,
		THURSDAY_DATE	};

	private static final String[] DAY_NAMES = new String[] {
		"Sun",	// 1 Sunday - 0
		"Mon",	// 2 Monday - 1
		"Tue",	// 3 Tuesday - 2
		"Wed",	// 4 Wednesday - 3
		"Thu",	// 5 Thursday - 4
		"Fri",	// 6 Friday - 5
		"Sat"	// 7 Saturday - 6
	};

	/** Timezone neutral time offset, used for start time reference. */
	private static final long EPOCH_OFFSET = 259200000L;
	/** Reference empty schedule (week off). */
	public static final LiquidHoursSchedule EMPTY = new LiquidHoursSchedule(new DaySchedule[0]);
	/** Default schedule: working days 09:30-16:00 in EST5EDT. */
	public static final LiquidHoursSchedule DEFAULT = createDefault();

	private final LiquidHours source;
	private final DaySchedule[] days = new DaySchedule[7];
	private final TimeRangeSet intervals = new TimeRangeSet();
	private final Map<TimeStep, Integer> stepCountCache = new HashMap<TimeStep, Integer>(1);
	private final long[] dayDurations = new long[7];
	/** Real trading hours in week. */
	private final long totalDuration;
	// average duration per open day (see countOpenDays).
	private final long averageDuration;
	private final TimeZone timeZone;

	/**
	 * @return the underline source object, may be <code>null</code>.
	 */
	public LiquidHours getSource() {
		return source;
	}

	/**
	 * @return the weekly schedule this was built from, or <code>null</code> when it was built from
	 * day schedules or other hours.
	 */
	public WeeklySchedule getSchedule() {
		return source instanceof WeeklySchedule ? (WeeklySchedule) source : null;
	}

	public long getTotalDuration() {
		return totalDuration;
	}

	public long getAverageDuration() {
		return averageDuration;
	}

	public TimeZone getTimeZone2() {
		return timeZone;
	}

	private static LiquidHoursSchedule createDefault() {
		DayScheduleBuilder b = new DayScheduleBuilder();
		b.setTimeZone("EST5EDT");
		for (int date: WEEK_DATES) {
			b.addHours("0930", "1600", date, true);
		}
		return new LiquidHoursSchedule(b.build());
	}

	public LiquidHoursSchedule(DaySchedule[] daysSchedule) {
		source = null;
		// The zone comes from the first day; with no days it stays null and no DST adjustment is
		// ever made.
		timeZone = daysSchedule != null && daysSchedule.length > 0 ? daysSchedule[0].getDate().getTimeZone() : null;
		loadFromList(Arrays.asList(daysSchedule));
		buildIntervals();
		totalDuration = sumDayDurations();
		averageDuration = computeAverage();
	}

	public LiquidHoursSchedule(LiquidHours source, boolean userHoursOnly) {
		this.source = source;
		timeZone = source.getTimeZone();
		loadFromList(source.getDaySchedules(userHoursOnly, false));
		// Both lists go through addDay, so for each weekday the longer schedule of the two is
		// kept.
		loadFromList(source.getDaySchedules(userHoursOnly, true));
		buildIntervals();
		totalDuration = sumDayDurations();
		averageDuration = computeAverage();
	}

	public static boolean isEmpty(LiquidHoursSchedule s) {
		// Only null or the EMPTY instance counts; any other schedule without hours is not treated
		// as empty.
		return s == null || s == EMPTY;
	}

	public static LiquidHoursSchedule orDefault(LiquidHoursSchedule s) {
		return isEmpty(s) ? DEFAULT : s;
	}

	private void loadFromList(List<DaySchedule> list) {
		if (list == null || list.isEmpty())
			return;

		// +1 starting from Sunday == 1, when from Monday == 2, ...
		int dow = list.get(0).getDate().get(Calendar.DAY_OF_WEEK);
		for (DaySchedule dayS: list) {
			// Sunday is merged into Monday and Saturday into Friday
			int adjDow = dow;
			if (dow == Calendar.SUNDAY) {
				adjDow = Calendar.MONDAY;
			} else if (dow == Calendar.SATURDAY) {
				adjDow = Calendar.FRIDAY;
			}
			ChartLog.debug(DebugArea.LIQUID_HOURS, Level.FINEST, hashCode(), "Check", dayName(dow),
					dayName(adjDow), dayS);
			addDay(adjDow, dow != adjDow, dayS);
			// Steps 1..7 and wraps 7 back to 1.
			dow = dow % 7 + 1;
		}
	}

	private void addInterval(int dow, long weekTime, HoursInterval source) {
		// Moves the interval from its real week into the reference week while keeping its day and
		// time.
		long shift = normalizeToWeek(weekTime) - weekTime;
		HoursInterval interval = source.shift(shift);
		DaySchedule day = getDay(dow);
		day.add(interval);
		ChartLog.debug(DebugArea.LIQUID_HOURS, Level.FINEST, hashCode(), "Add", dayName(dow), weekTime,
				shift, source, interval, day);
	}

	private void addDay(int dow, boolean addReal, DaySchedule dayS) {
		DaySchedule day = getDay(dow);
		// A weekday keeps only the longest schedule seen for it, cleared before it is replaced;
		// merged weekend hours are always appended instead.
		if (dayS.getDuration() > day.getDuration() || addReal) {
			// First week date
			long weekTime = dayS.getDate().getTimeInMillis();
			if (!addReal) {
				if (day.getDuration() > 0)
					ChartLog.debug(DebugArea.LIQUID_HOURS, Level.FINEST, hashCode(), "Clear", dayName(dow));
				day.clear();
			}
			for (HoursInterval interval: dayS) {
				if (!interval.isEmpty()) {
					addInterval(dow, weekTime, interval);
				}
			}
		}
	}

	public DaySchedule getDay(int dow) {
		// Sunday == 1, Monday == 2, Saturday == 7
		int dayIndex = toZeroBasedDay(dow);
		// Days are created on first use, dated in the reference week at EPOCH_OFFSET plus whole
		// days.
		if (days[dayIndex] == null) {
			// 1, 2, ..., 5, 6, 7
			long dayOffset = EPOCH_OFFSET + dayIndex * 86400000L;
			CalendarWrapper c = CalendarWrapper.forTime(dayOffset);
			days[dayIndex] = new DaySchedule(c);
		}
		return days[dayIndex];
	}

	public long getDurationOn(Calendar c) {
		int dow = c.get(Calendar.DAY_OF_WEEK);
		int dayIndex = toZeroBasedDay(dow);
		long duration = dayDurations[dayIndex];
		return duration;
	}

	/**
	 * Pre-calculation of the distribution of the total trading time during the week.
	 *
	 * Fills the per-day durations and returns the weekly total.
	 */
	private long sumDayDurations() {
		long total = 0;
		for (int i = 0; i < days.length; ++i) {
			DaySchedule day = getDay(toCalendarDay(i));
			dayDurations[i] = day.getDuration();
			total += dayDurations[i];
		}
		return total;
	}

	private long computeAverage() {
		long total = sumDurations();
		int openDaysCount = countOpenDays();
		// No open days gives an average of 0 instead of dividing by zero.
		return openDaysCount > 0 ? total / openDaysCount : 0;
	}

	public int countOpenDays() {
		int count = 0;
		for (int i = Calendar.SUNDAY; i < days.length; ++i) {
			if (!getDay(i).isEmpty())
				count++;
		}
		return count;
	}

	private long sumDurations() {
		long total = 0;
		for (long value: dayDurations) {
			total += value;
		}
		return total;
	}

	public int countBars(TimeRange timeRange, TimeStep step) {
		if (step == null || step.isUndefined())
			return -1;
		if (step.isContinuous())
			return (int) (timeRange.getDuration() / step.getSize()) + 1;
		int n = 0;
		// Whole weeks are counted from the cached per-week count; only the remainder is counted
		// against the intervals.
		int barWeeks = (int) (timeRange.getDuration() / 604800000L);
		if (barWeeks > 0) {
			int barsPerWeek = getStepCount(step);
			n += barWeeks * barsPerWeek;
			ChartLog.debug(DebugArea.LIQUID_HOURS, Level.FINEST, hashCode(), "barCount", timeRange, step,
					"weeks", barWeeks, barsPerWeek);
		}
		// count bars in remaining range
		TimeRange remainnigRange = makeRange(timeRange.getStart(), timeRange.getEnd());
		TimeRangeSet remainingIntervals = intervals.intersect(remainnigRange);
		int remaining = countBarsIn(remainingIntervals, step);
		ChartLog.debug(DebugArea.LIQUID_HOURS, Level.FINEST, hashCode(), "barCount", timeRange, step,
				remaining, remainnigRange, remainingIntervals);
		n += remaining;
		return n;
	}

	public int getStepCount(TimeStep step) {
		if (step == null || step.isUndefined())
			return -1;
		// Steps longer than a week give no bars per week; WEEK is one bar and DAY is fixed at
		// five.
		if (step.getSize() > 604800000L)
			return 0;
		if (step == TimeSteps.WEEK)
			return 1;
		if (step == TimeSteps.DAY)
			return 5;
		// The per-week count is computed once for each step and then reused.
		Integer countObj = stepCountCache.get(step);
		if (countObj == null) {
			countObj = computeStepCount(step);
			stepCountCache.put(step, countObj);
		}
		return countObj.intValue();
	}

	private int computeStepCount(TimeStep step) {
		// Calculate the number of bars in the reference week.
		return countBarsIn(intervals.intersect(new TimeRange(EPOCH_OFFSET, EPOCH_OFFSET + 604800000L)), step);
	}

	private int countBarsIn(TimeRangeSet intervals, TimeStep step) {
		int n = 0;
		// for the day steps -- count every day
		if (step == TimeSteps.DAY) {
			if (intervals.isEmpty())
				return 0;
			long t = TimeUtil.startOfDay(intervals.getStart());
			TimeRange weekRange = new TimeRange(t, t + 86400000L);
			for (int i = 0; i < 7; ++i) {
				if (!intervals.intersect(weekRange).isEmpty())
					n++;
				weekRange = weekRange.shift(86400000L);
			}
		} else {
			for (TimeRange range: intervals) {
				n += countStepsIn(step, range);
			}
		}
		return n;
	}

	/**
	 * The start is floored to a step boundary and a partial last step counts as one bar, e.g. a
	 * 1.5h-3.5h range with an hour step covers 1-2, 2-3 and 3-4, giving 3.
	 */
	static int countStepsIn(TimeStep step, TimeRange r) {
		long astep = step.getSize();
		long rstart = r.getStart();
		long start = rstart - rstart % astep;
		long end = r.getEnd();
		long rem = end % astep;
		int partial = 0;
		if (rem != 0) {
			partial = 1;
			end -= rem;
		}
		int n = 0;
		if (start < end || rstart < r.getEnd())
			n = (int) ((end - start) / astep) + partial;
		else if (start > end)
			Log.error("start > end: " + start + "-" + end);
		return n;
	}

	private void buildIntervals() {
		for (DaySchedule day: days) {
			if (day != null && !day.isEmpty()) {
				for (HoursInterval interval: day) {
					if (!interval.isEmpty()) {
						TimeRange range = makeRange(interval.getStart(),
								interval.getEnd());
						intervals.add(range);
						// Each range is also stored one week later, so queries and walks that
						// begin late in the reference week still find the hours that follow it.
						intervals.add(range.shift(604800000L));
					}
				}
			}
		}
	}

	public long advanceTime(TimeStep step, int steps, long time0) {
		// Special cases
		if (step == null || step.isUndefined() || steps <= 0)
			return Long.MAX_VALUE;
		// Calendar based steps move from boundary to boundary
		if (step.isCalendarBased()) {
			long time = time0;
			for (int i = 0; i < steps; ++i) {
				// Subtracting 1 makes a time that sits on a boundary move to the previous boundary
				// instead of staying put.
				time = step.previous(time - 1);
			}
			return time;
		}
		long time = time0;
		int remaining = steps;
		int stepsPerWeek = getStepCount(step);
		{
			if (stepsPerWeek > 0) {
				// quick back by whole weeks
				int weeks = remaining / stepsPerWeek;
				time -= weeks * 604800000L;
				remaining -= weeks * stepsPerWeek;
			} else { // stepsPerWeek <= 0, so the selected time step is grater then week
				ChartLog.debug(DebugArea.LIQUID_HOURS, Level.INFO, hashCode(), "suspicious weekly count",
						stepsPerWeek, step, this);
			}
		}
		{ // Adjust daylight savings time shift
			// Whole-week jumps keep the UTC distance, so when daylight time differs at the two
			// ends the result is moved by the DST savings to keep the wall-clock time.
			boolean startDst = isInDaylightTime(time0);
			boolean endDst = isInDaylightTime(time);
			if (startDst && !endDst)
				time += timeZone.getDSTSavings();
			else if (endDst && !startDst)
				time -= timeZone.getDSTSavings();
		}
		// :-) we don't know how many bars in the current week,
		// let's calculate the exactly
		if (remaining > 0) {
			long astep = step.getSize();
			// Calculate shift within the current week, walking the intervals backwards.
			// Start from the next week, to make quick shift in case
			// if the origin date stick to too right point of the schedule.
			long nextWeekTime = normalizeToWeek(time) + 604800000L;
			// Fake time of the overage
			long overageTime = nextWeekTime;
			Iterator<TimeRange> cells = intervals.descendingIterator();
			while (cells.hasNext() && remaining > 0) {
				TimeRange cell = cells.next();
				if (cell.getStart() >= overageTime)
					continue;
				int n = countStepsIn(step, cell);
				// A whole cell is used up only if all its bars fit and the position is at or past
				// its end; otherwise bars are taken one by one inside it.
				if (n <= remaining && overageTime >= cell.getEnd()) {
					// Advance further
					remaining -= n;
					overageTime = cell.getStart();
				} else {
					overageTime = Math.min(overageTime, cell.getEnd());
					// A position off a step boundary first drops to that boundary, and the partial
					// bar counts as one step.
					long rest = overageTime % astep;
					if (rest > 0) {
						remaining--;
						overageTime -= rest;
					}
					// Count current and hop to previous time boundary
					while (overageTime > cell.getStart() && remaining > 0) {
						remaining--;
						overageTime = Math.max(cell.getStart(), overageTime - astep);
					}
				}
			}
			// Only the distance walked inside the reference week is applied to the real time.
			if (overageTime < nextWeekTime) {
				// We need reduce the time, because the step-search
				// continue from the big value, than we used originally.
				time -= nextWeekTime - overageTime;
			}
		}
		return time;
	}

	/**
	 * @param step - the time step
	 * @param steps - the number of steps to move
	 * @param time0 - the reference time position
	 * @return time of the required position.
	 */
	public long retreatTime(TimeStep step, int steps, long time0) {
		// Special cases
		if (step == null || step.isUndefined() || steps <= 0)
			return Long.MAX_VALUE;
		// Calendar based steps move from boundary to boundary
		if (step.isCalendarBased()) {
			long time = time0;
			for (int i = 0; i < steps; ++i) {
				// Adding 1 makes a time that sits on a boundary move to the next boundary instead
				// of staying put.
				time = step.next(time + 1);
			}
			return time;
		}
		long time = time0;
		int remaining = steps;
		int stepsPerWeek = getStepCount(step);
		{
			if (stepsPerWeek > 0) {
				// quick forward by whole weeks
				int weeks = remaining / stepsPerWeek;
				time += weeks * 604800000L;
				remaining -= weeks * stepsPerWeek;
			} else { // stepsPerWeek <= 0, so the selected time step is grater then week
				ChartLog.debug(DebugArea.LIQUID_HOURS, Level.INFO, hashCode(), "suspicious weekly count",
						stepsPerWeek, step, this);
			}
		}
		{ // Adjust daylight savings time shift
			boolean startDst = isInDaylightTime(time);
			boolean endDst = isInDaylightTime(time0);
			if (startDst && !endDst) // move back
				time -= timeZone.getDSTSavings();
			else if (endDst && !startDst)
				time += timeZone.getDSTSavings();
		}
		// :-) we don't know how many bars in the current week,
		// let's calculate the exactly
		if (remaining > 0) {
			long astep = step.getSize();
			// Calculate shift within the current week, walking the intervals forwards
			// from the normalized position of the time.
			long nextWeekTime = normalizeToWeek(time);
			// Fake time of the overage
			long overageTime = nextWeekTime;
			Iterator<TimeRange> cells = intervals.iterator();
			while (cells.hasNext() && remaining > 0) {
				TimeRange cell = cells.next();
				if (cell.getEnd() <= overageTime)
					continue;
				int n = countStepsIn(step, cell);
				// A whole cell is used up only if all its bars fit and the position is at or
				// before its start.
				if (n <= remaining && overageTime <= cell.getStart()) {
					// Advance further
					remaining -= n;
					overageTime = cell.getEnd();
				} else {
					overageTime = Math.max(overageTime, cell.getStart());
					long rest = overageTime % astep;
					if (rest > 0) {
						remaining--;
						overageTime += astep - rest;
					}
					// Count current and hop to next time boundary
					while (overageTime < cell.getEnd() && remaining > 0) {
						remaining--;
						overageTime = Math.min(cell.getEnd(), overageTime + astep);
					}
				}
			}
			if (overageTime > nextWeekTime) {
				// We need increase the time by the distance walked
				// within the reference week.
				time += overageTime - nextWeekTime;
			}
		}
		return time;
	}

	public List<ContractTimeKey> splitIntoSteps(TimeStep step, Calendar call) {
		if (step == null || step.isUndefined() || step.isContinuous()) {
			Log.error("invalid step: " + step);
			return Collections.emptyList();
		}
		int dow = call.get(Calendar.DAY_OF_WEEK);
		long duration = dayDurations[toZeroBasedDay(dow)];
		// Only a capacity hint, kept at least 1 for days shorter than one step.
		int count = (int) Math.max(duration / step.getSize(), 1L);
		List<ContractTimeKey> timeKeys = new ArrayList<ContractTimeKey>(count);
		long time = call.getTimeInMillis();
		// The offset from the reference week to the real week of the call; adding it to a
		// reference interval gives real times.
		long weekTime = time - normalizeToWeek(time);
		// part of out timeline, used to distinguish the working days of the week.
		long timelineTime = 0;
		for (HoursInterval range: getDay(dow)) {
			if (range.isEmpty() || range.getDuration() <= 0)
				continue;
			TimeRange r = new TimeRange(range.getStart(), range.getEnd()).shift(weekTime);
			for (long t = r.getStart(); t < r.getEnd();) {
				long s = t;
				// Each chunk ends at the next step boundary or at the end of the interval,
				// whichever comes first.
				t = Math.min(step.next(s + 1), r.getEnd());
				TimeRange cr = new TimeRange(s, t);
				timeKeys.add(new ContractTimeKey(cr, timelineTime));
				// The timeline grows only by open time, so closed hours between intervals take no
				// space in it.
				timelineTime += cr.getDuration();
			}
		}
		return timeKeys;
	}

	@Override
	public String toString() {
		if (this == EMPTY)
			return "NULL";
		StringBuilder b = new StringBuilder();
		b.append(DAY_NAMES[0]).append(": ").append(describeDay(days[0]));
		for (int i = 1; i < days.length; ++i) {
			b.append("; ").append(DAY_NAMES[i]).append(": ")
				.append(describeDay(days[i]));
		}
		return b.toString();
	}

	/**
	 * @param time any time in millis
	 * @return millis in the reference week starting at EPOCH_OFFSET,
	 * preserving a day/time of the week
	 */
	private long normalizeToWeek(long time) {
		// Folds any time into the reference week that starts at EPOCH_OFFSET, three days after the
		// epoch (a Sunday, 00:00 UTC); the remainder is made non-negative so times before the
		// offset fold forward, e.g. EPOCH_OFFSET - 1 gives EPOCH_OFFSET + 604799999.
		long h = (time - EPOCH_OFFSET) % 604800000L;
		if (h < 0)
			h += 604800000L;
		h += EPOCH_OFFSET;
		// if the original time is DST shift the result now
		if (isInDaylightTime(time)) {
			h += timeZone.getDSTSavings();
		}
		// Make sure the value did not fall before the reference week
		if (h < EPOCH_OFFSET) {
			Log.error("Wrong timeline value conversion " + time + " -> " + h);
		}
		return h;
	}

	private boolean isInDaylightTime(long time) {
		return timeZone != null && timeZone.useDaylightTime()
				&& timeZone.inDaylightTime(new Date(time));
	}

	private TimeRange makeRange(long start, long end) {
		long s = normalizeToWeek(start);
		long e = normalizeToWeek(end);
		// An interval that wraps past the end of the reference week normalizes with end before
		// start; adding a week keeps it one continuous range that runs into the next week.
		if (s > e)
			e += 604800000L;
		return new TimeRange(s, e);
	}

	private static String dayName(int dow) {
		return DAY_NAMES[toZeroBasedDay(dow)];
	}

	/**
	 * Calendar days 1..7 map to indexes 0..6; anything else is logged and gives -1.
	 */
	private static int toZeroBasedDay(int dow) {
		if (dow < Calendar.SUNDAY || dow > Calendar.SATURDAY) {
			Log.error("Invalid 'dayOfWeek': " + dow);
			return -1;
		}
		return dow - Calendar.SUNDAY;
	}

	private static int toCalendarDay(int dayIndex) {
		if (dayIndex < 0 || dayIndex >= DAY_NAMES.length) {
			Log.error("Invalid 'index': " + dayIndex);
			return 0;
		}
		return dayIndex + Calendar.SUNDAY;
	}

	private static String describeDay(DaySchedule day) {
		if (day == null || day.isEmpty())
			return "";
		StringBuilder b = new StringBuilder();
		for (HoursInterval interval: day) {
			if (b.length() > 0)
				b.append(", ");
			b.append(interval.toShortString());
		}
		return b.toString();
	}
}
