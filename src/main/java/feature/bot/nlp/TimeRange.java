package feature.bot.nlp;

import feature.bot.BotException;
import feature.bot.statemachine.commands.BotChangeSettings;
import feature.bot.statemachine.commands.TimeDefaults;
import solleza.settings.TimePeriod;

import java.util.Date;

import jclient.ClientApp;

import jutils.CalendarWrapper;

/**
 * <p>
 * This is the top-level parent for time expressions. It can be of two forms:
 * </p>
 * <p>
 * a. either, a single point of time, as in: "this time yesterday"
 * </p>
 * <p>
 * b. or, a range of time, as in: "the first hour of Monday"
 * </p>
 * <p>
 * Both forms of the time expressions are optional. But, at least one of these forms must be present,
 * otherwise, we won't have a time expression at all.
 * </p>
 */
public class TimeRange {
  private TimeRangeBounds range;
  private TimeExpression timeAsOf;

  public TimeRange() {
    // empty
  }

  public TimeExpression getTimeAsOf() {
    return timeAsOf;
  }

  public TimeRangeBounds getRange() {
    return range;
  }

  public boolean hasTimeAsOf() {
    return timeAsOf != null;
  }

  public boolean hasRange() {
    return range != null;
  }

  public void setTimeAsOf(TimeExpression timeAsOf) {
    this.timeAsOf = timeAsOf;
  }

  public void setRange(TimeRangeBounds range) {
    this.range = range;
  }

  @Override
  public String toString() {
    return "TimeRange: [" + range + "] TimeAsOf: [" + timeAsOf + "]";
  }

  /**
   * This method resolves the date setting of this bot command based on the time expressed in this
   * time range.
   */
  public CalendarWrapper resolveDate() throws NlpException {
    // A point in time takes precedence over any range. Within a range, 'from' wins over duration.
    // A range with only a 'to' part, or with no parts, resolves to null.
    if (hasTimeAsOf()) {
      return timeAsOf.toDateTime();
    }

    if (!hasRange()) {
      return null;
    }

    TimeRangeBounds bounds = range;

    if (bounds.hasFrom()) {
      return bounds.getFrom().toDateTime();
    }

    if (!bounds.hasDuration()) {
      return null;
    }

    DurationSpec fetch = bounds.getDuration();
    return fetch.getFetchDate();
  }

  /**
   * TimeRange contains settings of time that apply to BotChangeSettings state. In addition to the
   * time interpreted as 'fetch date', this also sets 'primaryStyle' and 'secondaryStyle' on
   * BotChangeSettings.
   * 
   * @param settings is the existing settings as parsed from the user.
   */
  public void applyToCommand(final BotChangeSettings settings) throws NlpException {
    // When timeAsOf is present, only the secondary style is set, and the range is ignored even if
    // it is also set.
    if (hasTimeAsOf()) {
      settings.setSecondaryStyle(getTimeAsOf().toDateTime());
    } else if (hasRange()) {
      TimeRangeBounds bounds = getRange();

      if (bounds.hasDuration()) {
        TimeRangeBounds.durationOf(bounds).updateChart(settings);
      }

      TimeExpression fromOf = TimeRangeBounds.fromOf(bounds);

      if (fromOf != null) {
        settings.setSecondaryStyle(TimeRangeBounds.fromOf(bounds).toDateTime());
      }

      TimeExpression toOf = TimeRangeBounds.toOf(bounds);

      if (toOf != null) {
        toOf = TimeRangeBounds.toOf(bounds);

        CalendarWrapper primaryStyle = toOf.toDateTime();
        settings.setPrimaryStyle(primaryStyle);

        // Without a 'from', the start is one period back from 'to', using the default period when
        // the settings have none. For example, 'to' at 16:00 with a one-hour period gives 15:00. A
        // secondary style already in the settings is kept.
        if (settings.getSecondaryStyle() == null) {
          // The shift is made on the result of copy(), not on primaryStyle, which is already
          // stored as the primary style.
          CalendarWrapper secondaryStyle = primaryStyle.copy();
          TimePeriod period = settings.getPeriod();

          if (period == null) {
            period = TimeDefaults.DEFAULT_PERIOD;
          }

          secondaryStyle.setTime(new Date(secondaryStyle.getTime().getTime() - period.toMillis()));

          settings.setSecondaryStyle(secondaryStyle);
        }
      }

      // The period is only derived when both ends of the range are present.
      if (TimeRangeBounds.fromOf(bounds) == null) {
        return;
      }

      if (TimeRangeBounds.toOf(bounds) == null) {
        return;
      }

      CalendarWrapper secondaryStyle = settings.getSecondaryStyle();

      if (secondaryStyle == null) {
        return;
      }

      if (settings.getPrimaryStyle() == null) {
        return;
      }

      secondaryStyle = settings.getSecondaryStyle();

      // Math.abs gives the same period whichever end is earlier: 09:00 to 11:00 and 11:00 to 09:00
      // both give 7,200,000 ms.
      long duration = Math.abs(secondaryStyle.getTimeInMillis()
              - settings.getPrimaryStyle().getTimeInMillis());

      settings.setPeriod(TimePeriod.of(duration, duration));
    }
  }

  /**
   * @return the client app instance.
   */
  static ClientApp getClient() {
    return ClientApp.getInstance();
  }

  /**
   * @return a time range structure from a JSON-based formatted request.
   */
  public static TimeRange fromJson(org.json.JSONObject obj) throws BotException {
    TimeRange t = null;

    // 'timeRange' is checked first, so when both keys are present timeAsOf is ignored. With
    // neither key the result is null.
    if (obj.has("timeRange")) {
      t = new TimeRange();
      t.range = TimeRangeBounds.fromJson(obj.opt("timeRange"));
      return t;
    }

    if (obj.has("timeAsOf")) {
      t = new TimeRange();
      t.timeAsOf = TimeJsonParsers.TIME_AS_OF_PARSER.parse(obj.opt("timeAsOf"));
    }

    return t;
  }
}
