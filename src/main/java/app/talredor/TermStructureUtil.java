/*
 * Date helpers for term-structure charts. acceptDay admits only weekdays from lastDate through
 * today. validate uses it to clean a date list in place: relative dates stay, dates before
 * lastDate roll forward to a free acceptable day or are dropped, and other unacceptable dates are
 * removed. The remaining methods turn dates and times into day counts.
 */
package app.talredor;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.Sets;

import feature.volatilitylab.base.CustomDate;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import jutils.Log;

public enum TermStructureUtil {;
	
	public static final Set<CustomDate> REAL_TIME_DATES = Sets.asSet(CustomDate.TODAY, CustomDate.LIVE);


	public static Calendar today() {
		return CustomDate.TODAY.getCalendar();
	}


	public static boolean acceptDay(Calendar cal, Calendar lastDate) {
		// Calendar.before returns false for a non-Calendar argument, so a null lastDate sets no
		// lower bound.
		if (cal == null || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			return false;

		} else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			return false;

		} else if (cal.after(today())) {
			return false;

		} else if (cal.before(lastDate)) {
			return false;
		}

		return true;
	}

	
	public static boolean validate(List<CustomDate> list, Calendar lastDate) {
		Set<CustomDate> requestedDates = new TreeSet<>(list);

		boolean modified = false;

		// The TreeSets visit dates in ascending order and count duplicates once; edits go to
		// available, never to the set being iterated.
		Set<CustomDate> available = new TreeSet<>(list);
		for (CustomDate custDate : requestedDates) {
			boolean done = false;

			if (custDate.isRelative()) {
				done = true;

			} else if (custDate.getCalendar().before(lastDate)) {
				// roll forward to the first acceptable day not yet in the list
				done = false;

				// Example: with lastDate on a Saturday, Saturday and Sunday are rejected, and
				// Monday is taken if it is not after today and not already listed.
				CustomDate rolled = new CustomDate(lastDate);
				int count = 0;

				do {
					if (available.contains(rolled) == false
							&& acceptDay(rolled.getCalendar(), lastDate)) {
						available.remove(custDate);
						if (acceptDay(rolled.getCalendar(), lastDate))
							done = true;
						break;

					} else {
						// After 300 misses the outdated date is dropped, and the last candidate is
						// kept only if it is acceptable.
						if (count >= 300) {
							available.remove(custDate);
							if (acceptDay(rolled.getCalendar(), lastDate))
								done = true;
							break;
						}
						rolled = new CustomDate(rolled.getCalendar().addDays(1));
						count++;
					}
				} while (true);

				if (done) {
					available.add(rolled);
					Log.log("rolled outdated item: %s -> %s", custDate, rolled);
				} else {
					Log.log("removed outdated item: %s", custDate);
				}
				continue;
			}

			if (!done) {
				if (acceptDay(custDate.getCalendar(), lastDate)) {
					done = true;
				} else {
					available.remove(custDate);
					Log.log("removed invalid item: %s", custDate);
				}
			}
		}

		// The dates are compared as sets, so the list is rewritten, latest date first, only when
		// dates were added or removed.
		if (!available.equals(requestedDates)) {
			list.clear();
			list.addAll(available);

			Collections.reverse(list);
			modified = true;
		}
		return modified;
	}


	public static long dateDiff(CustomDate dat) {
		return dat.getDayOffset();
	}

	
	public static long dateDiff(long time) {
		return Expiry.getDaysTillExpiry(today().getTimeInMillis(), time);
	}

	
	public static boolean isRealtime(CustomDate d) {
		return REAL_TIME_DATES.contains(d);
	}

	
	public static long daysToExpiry(CustomDate d, long time) {
		return dateDiff(time) - dateDiff(d);
	}
}
