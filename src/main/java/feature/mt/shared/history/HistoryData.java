package feature.mt.shared.history;

import java.util.ArrayList;
import java.util.List;

import jmarketrules.MarketRules;

import jutils.CalendarWrapper;

import cybezo.historical.chart.HistoricalChartEntryType;

import trader.common.tag.TagDescription;

import twslaunch.jutils.TimeZones;

/**
 * The events of a contract's history that a chart explains in its help: events that only mark a
 * day, splits, value events (such as dividends) and other value events.
 */
public class HistoryData {
  private final List<Entry> dateEvents;
  private final List<Entry> splitEvents;
  private final List<Entry> valueEvents;
  private final List<Entry> otherValueEvents;

  /** Null lists are taken as empty. */
  public HistoryData(List<Entry> dateEvents, List<Entry> splitEvents, List<Entry> valueEvents, List<Entry> otherValueEvents) {
    this.dateEvents = copy(dateEvents);
    this.splitEvents = copy(splitEvents);
    this.valueEvents = copy(valueEvents);
    this.otherValueEvents = copy(otherValueEvents);
  }

  private static List<Entry> copy(List<Entry> entries) {
    return entries == null ? new ArrayList<Entry>() : new ArrayList<Entry>(entries);
  }

  public List<Entry> getDateEvents() {
    return dateEvents;
  }

  public List<Entry> getSplitEvents() {
    return splitEvents;
  }

  public List<Entry> getValueEvents() {
    return valueEvents;
  }

  public List<Entry> getOtherValueEvents() {
    return otherValueEvents;
  }

  /**
   * Whether two date strings name the same day: a time after the day (after a space) is ignored.
   * Null names no day.
   */
  public static boolean isSameDate(String date1, String date2) {
    if (date1 == null || date2 == null) {
      return false;
    }
    return dayOf(date1).equals(dayOf(date2));
  }

  private static String dayOf(String date) {
    String text = date.trim();
    int space = text.indexOf(' ');
    return space < 0 ? text : text.substring(0, space);
  }

  /**
   * The help of a chart value: the tag's text with the value (times the factor, in the market
   * rules' format where there are rules), then one line for each event of the day.
   */
  public static String buildHelpText(List<?> events, double value, double textFactor, MarketRules marketRules,
      TagDescription tagDescription, HistoricalChartEntryType type) {
    double shown = value * textFactor;
    String valueText = marketRules == null ? String.valueOf(shown) : marketRules.format(shown);
    String text = tagDescription.getText();
    StringBuilder html = new StringBuilder(text.contains("{0}")
        ? tagDescription.getText(new String[] { valueText })
        : text + ": " + valueText);
    for (Object event : events) {
      html.append("<br>").append(event);
    }
    return html.toString();
  }

  /** One event of the history, with the day it fell on. */
  public static class Entry {
    private final HdsContractEvent event;

    public Entry(HdsContractEvent event) {
      this.event = event;
    }

    public HdsContractEvent getEvent() {
      return event;
    }

    /** The day of the event (yyyyMMdd, in the default zone). */
    public String getDate() {
      CalendarWrapper calendar = new CalendarWrapper(event.getTime());
      calendar.setTimeZone(TimeZones.DEFAULT);
      return calendar.getDateString();
    }
  }
}
