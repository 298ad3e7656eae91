/*
 * Holds the parts of a time range: an optional start, an optional end and an optional duration.
 * Any of them may be null. `fromJson` builds an instance from a JSON object and reads each key
 * with its own parser, only when that key is present. The static accessors return the same fields
 * as the getters.
 */
package feature.bot.nlp;

import feature.bot.BotException;

/**
 * A time range made of an optional 'from' part, an optional 'to' part and an optional duration.
 */
public class TimeRangeBounds {
  private DurationSpec duration;
  private TimeExpression from;
  private TimeExpression to;

  public TimeRangeBounds() {
    // empty
  }

  public boolean hasDuration() {
    return duration != null;
  }

  public boolean hasFrom() {
    return from != null;
  }

  public boolean hasTo() {
    return to != null;
  }

  public DurationSpec getDuration() {
    return duration;
  }

  public TimeExpression getFrom() {
    return from;
  }

  public TimeExpression getTo() {
    return to;
  }

  public void setDuration(DurationSpec duration) {
    this.duration = duration;
  }

  public void setFrom(TimeExpression from) {
    this.from = from;
  }

  public void setTo(TimeExpression to) {
    this.to = to;
  }

  public static TimeRangeBounds fromJson(Object obj) throws BotException {
    // Any value that is not a JSON object, including null, is rejected as an invalid "timeRange"
    // field.
    if (!((obj instanceof org.json.JSONObject))) {
      throw BotException.invalidField("timeRange");
    }

    org.json.JSONObject j = (org.json.JSONObject) obj;

    TimeRangeBounds t = new TimeRangeBounds();

    // Keys that are absent leave their part null, so an empty object gives bounds where all three
    // `has` methods return false.
    if (j.has("timeFrom")) {
      t.from = TimeJsonParsers.TIME_FROM_PARSER.parse(j.opt("timeFrom"));
    }

    if (j.has("timeTo")) {
      t.to = TimeJsonParsers.TIME_TO_PARSER.parse(j.opt("timeTo"));
    }

    if (j.has("timeDuration")) {
      t.duration = TimeJsonParsers.TIME_DURATION_PARSER.parse(j.opt("timeDuration"));
    }

    return t;
  }

  /**
   * Parts that are absent are skipped, so bounds with no parts print as an empty string.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    if (from != null) {
      builder.append("[time from: " + from + "] ");
    }

    if (to != null) {
      builder.append("[time to: " + to + "] ");
    }

    if (duration != null) {
      builder.append("[duration: " + duration + "]");
    }

    return builder.toString();
  }

  static DurationSpec durationOf(TimeRangeBounds bounds) {
    return bounds.duration;
  }

  static TimeExpression fromOf(TimeRangeBounds bounds) {
    return bounds.from;
  }

  static TimeExpression toOf(TimeRangeBounds bounds) {
    return bounds.to;
  }
}
