/*
 * Keeps one merged adjustment history and the date window it covers, and answers requests for the
 * part of that history between a given date and the current time. update widens the window, using
 * the given date as a candidate earliest bound and the current time as a candidate latest, and
 * merges the incoming complete history into the stored one. diffSince checks that the requested
 * window lies inside the tracked one, then builds a fresh history through copyRange. Both public
 * methods are synchronized on the tracker, so the bounds and the stored history change together.
 */
package feature.adjustments;

import java.util.Iterator;

import jutils.CalendarWrapper;

public class AdjustmentHistoryTracker {

  /**
   * update replaces or merges into this history; diffSince and toString only read it.
   */
  private final feature.mt.shared.history.AdjustmentHistory history = new feature.mt.shared.history.AdjustmentHistory();

  /**
   * Both bounds stay null until the first update, and until then diffSince returns null.
   */
  private CalendarWrapper earliest;
  private CalendarWrapper latest;

  public CalendarWrapper getEarliest() {
    return earliest;
  }

  public AdjustmentHistoryTracker() {

  }

  /**
   * Returns null when nothing is recorded yet or when the window from thisDate to now reaches
   * outside earliest..latest; otherwise it returns a new history object and leaves the stored one
   * as it was.
   */
  public synchronized feature.mt.shared.history.AdjustmentHistory diffSince(
    final String thisDate
  )
  {
    final CalendarWrapper start = parseDate( thisDate);
    final CalendarWrapper end = now();
    if ( earliest == null) return null;
    if ( latest == null) return null;
    if (
      start.before( earliest)
      || end.after( latest)
    )  return null;


    final feature.mt.shared.history.AdjustmentHistory toRet = new feature.mt.shared.history.AdjustmentHistory();

    copyRange(
      history,
      toRet,
      start,
      end
    );

    return toRet;
  }

  static void copyRange(
    final feature.mt.shared.history.AdjustmentHistory source,
    final feature.mt.shared.history.AdjustmentHistory target,
    final CalendarWrapper start,
    final CalendarWrapper end
  )
  {
    // Entries are filtered by their own date before the refresh; groups are added after it and
    // rebuilt once at the end.
    copyEntriesInRange(
      source.getEntries(),
      target.getEntries(),
      start,
      end
    );


    target.refresh();

    final Iterator iterator = source.getGroups().iterator();
    while ( iterator.hasNext())
    {
      final feature.mt.shared.history.AdjustmentGroup next =
        (feature.mt.shared.history.AdjustmentGroup) iterator.next();
      // A "-1" date leaves that side of the group open (null). With both sides open the group
      // always applies. An open end applies when the start is in range or earlier. An open start
      // applies when the end is in range or later.
      final CalendarWrapper rangeStart = "-1".equals( next.getStartDate())
        ? null
        : parseDate( next.getStartDate());
      final CalendarWrapper rangeEnd = "-1".equals( next.getEndDate())
        ? null
        : parseDate( next.getEndDate());

      // We consider a group to apply to the range if any of its
      // start or end dates are inside the range, or if it encompasses
      // it
      final boolean applies =
        rangeStart == null
          ? rangeEnd == null || rangeEnd.isBetween( start, end) || rangeEnd.after( end)
          : rangeStart.isBetween( start, end)
          || (
            rangeEnd == null
              ? rangeStart.before( start)
              : rangeEnd.isBetween( start, end)
                || ( rangeStart.before( start) && rangeEnd.after( end))
          );

      // For a window from day 10 to day 20, a group from day 5 to day 25 applies because it
      // encloses the window, a group from day 15 with an open end applies because its start is
      // inside, and a group from day 5 to day 8 does not apply.
      if ( applies)
      {
        if ( !target.getGroups().contains( next))
        {
          target.getGroups().add( next);
        }
      }
    }

    target.getGroups().rebuild();
  }

  private static void copyEntriesInRange(
    final feature.mt.shared.history.AdjustmentEntries source,
    final feature.mt.shared.history.AdjustmentEntries target,
    final CalendarWrapper start,
    final CalendarWrapper end
  )
  {
    for (
      final feature.mt.shared.history.AdjustmentEntry next : source
    )
    {
      // Each entry's date is parsed from its string on every call; entries outside the window are
      // skipped, and entries the target already contains are not put again.
      final CalendarWrapper thisDate = parseDate( next.getValue().getDate());
      if ( thisDate.isBetween( start, end))
      {
        if ( !target.contains( next))
        {
          target.put( next.getKey(), next.getValue());
        }
      }
    }
  }

  public synchronized void update(
    final feature.mt.shared.history.AdjustmentHistory completeHistory,
    final String date
  )
  {
    final CalendarWrapper start = parseDate( date);
    final CalendarWrapper end = now();
    boolean update = false;
    boolean updateCurrent = false;
    if ( earliest == null)
    {
      update = true;
      earliest = start;
    } else if ( start.before( earliest))
    {
      update = true;
      earliest = start;
    }
    if ( latest == null)
    {
      updateCurrent = true;
      latest = end;
    } else if (
      end.after( latest)
    )
    {
      updateCurrent = true;
      latest = end;
    }

    // When both bounds moved, the stored history is set from completeHistory; when only the latest
    // moved, completeHistory's entries and groups are merged in. Clearing both flags keeps the
    // final block from also running.
    if ( updateCurrent)
    {
      if ( update)
      {
        history.setFrom( completeHistory);
        update = false;
        updateCurrent = false;
      } else  {
        copyGroups(
          completeHistory,
          history
        );
        history.refresh();
        update = false;
        updateCurrent = false;
      }
    }

    // Reached only when the earliest bound moved but the latest did not: the stored content is
    // first merged into completeHistory, which modifies the caller's object, so it survives when
    // the stored history is set from it.
    if ( update)
    {
      copyGroups(
        history,
        completeHistory
      );
      history.setFrom(  completeHistory);
    }
  }

  /**
   * Unlike copyRange, this copies every entry and group with no date filter, skips ones the target
   * already contains, and neither refreshes nor rebuilds.
   */
  private static void copyGroups(
    final feature.mt.shared.history.AdjustmentHistory source,
    final feature.mt.shared.history.AdjustmentHistory target
  )
  {
    copyEntries( source.getEntries(), target.getEntries());
    final Iterator iterator = source.getGroups().iterator();
    while ( iterator.hasNext())
    {
      final feature.mt.shared.history.AdjustmentGroup next =
        (feature.mt.shared.history.AdjustmentGroup) iterator.next();
      if ( !target.getGroups().contains( next))
      {
        target.getGroups().add( next);
      }
    }
  }

  private static void copyEntries(
    final feature.mt.shared.history.AdjustmentEntries source,
    final feature.mt.shared.history.AdjustmentEntries target
  )
  {
    for (
      feature.mt.shared.history.AdjustmentEntry next : source
    )
    {
      if ( !target.contains( next))
      {
        // Adds the entry whole, where copyEntriesInRange puts its key and value separately.
        target.add( next);
      }
    }
  }

  public static CalendarWrapper parseDate( final String thisDate)
  {
    return CalendarWrapper.parse(thisDate);
  }

  public static CalendarWrapper now() {
    return CalendarWrapper.now();
  }

  @Override
  public String toString() {
    return String.valueOf( history);
  }

}
