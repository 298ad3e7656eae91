package jclient.record;

/**
 * The time of a quote event: seconds, the milliseconds within the second, and its source.
 */
public class TimestampInfo {

  private final long seconds;
  private final long millis;
  private final LastTimestamp.Source source;

  public TimestampInfo(long seconds, long millis, LastTimestamp.Source source) {
    this.seconds = seconds;
    this.millis = millis;
    this.source = source;
  }

  public long getSeconds() {
    return seconds;
  }

  public long getMillis() {
    return millis;
  }

  public LastTimestamp.Source getSource() {
    return source;
  }

  /**
   * @return the time in milliseconds since the epoch
   */
  public long toMillis() {
    return seconds * 1000L + millis;
  }
}
