package feature.mt.shared.reuters;

/**
 * Where the time of a news query went, in milliseconds, and whether more results wait.
 */
public class TimingStats {
  private final long dbTime;
  private final long dataTime;
  private final long dbConnTime;
  private final long paceTime;
  private final long totalTime;
  private final boolean more;

  public TimingStats(long dbTime, long dataTime, long dbConnTime, long paceTime, long totalTime, boolean more) {
    this.dbTime = dbTime;
    this.dataTime = dataTime;
    this.dbConnTime = dbConnTime;
    this.paceTime = paceTime;
    this.totalTime = totalTime;
    this.more = more;
  }

  public long getDbTime() {
    return dbTime;
  }

  public long getDataTime() {
    return dataTime;
  }

  public long getDbConnTime() {
    return dbConnTime;
  }

  public long getPaceTime() {
    return paceTime;
  }

  public long getTotalTime() {
    return totalTime;
  }

  public boolean hasMore() {
    return more;
  }
}
