package feature.volatilitylab.hmdsquery;

import jutils.CalendarWrapper;

import solleza.settings.ChartPeriod;

/**
 * The span of a history query: one bar of the given size that starts or ends at the given date.
 */
public class QueryPeriod {
  private final ChartPeriod barSize;
  private final CalendarWrapper date;
  private final TimeAlignment alignment;

  public QueryPeriod(ChartPeriod barSize, CalendarWrapper date, TimeAlignment alignment) {
    this.barSize = barSize;
    this.date = date;
    this.alignment = alignment;
  }

  public long getStartTime() {
    long time = date.getTimeInMillis();
    return alignment == TimeAlignment.END ? time - barSize.getMillis() : time;
  }

  public long getEndTime() {
    long time = date.getTimeInMillis();
    return alignment == TimeAlignment.END ? time : time + barSize.getMillis();
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof QueryPeriod)) {
      return false;
    }
    QueryPeriod other = (QueryPeriod) o;
    return getStartTime() == other.getStartTime() && getEndTime() == other.getEndTime();
  }

  @Override
  public int hashCode() {
    return Long.hashCode(getStartTime()) * 31 + Long.hashCode(getEndTime());
  }

  @Override
  public String toString() {
    return date.toDateString() + " " + alignment;
  }
}
