package jclient.record;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The market's time of a quote event, in milliseconds since the epoch.
 */
public final class MarketTime {

  private final long millis;

  public MarketTime(long millis) {
    this.millis = millis;
  }

  public long getMillis() {
    return millis;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof MarketTime && ((MarketTime) o).millis == millis;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(millis);
  }

  @Override
  public String toString() {
    return new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS").format(new Date(millis));
  }
}
