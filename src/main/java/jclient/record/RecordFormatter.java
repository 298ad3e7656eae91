package jclient.record;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import jcolumn.UnrPnLColumn;

/**
 * Texts of records: a value formatted as a column shows it, and the label and tooltip kept for
 * each record key.
 */
public class RecordFormatter {

  private final Map<Object, String> texts = new HashMap<Object, String>();
  private final Map<Object, String> tooltips = new HashMap<Object, String>();

  /**
   * Formats a value relative to a base: the difference value - base with the number format,
   * followed by the suffix. A state other than SHOW_VALUE hides the value.
   *
   * @param state what the column shows
   * @param base the base, 0 for the value itself
   * @param value the value
   * @param format the number format
   * @param suffix text after the number, or null
   * @return the text, empty when hidden
   */
  public static String format(UnrPnLColumn.ShowState state, double base, double value, NumberFormat format, String suffix) {
    if (state != UnrPnLColumn.ShowState.SHOW_VALUE) {
      return "";
    }
    String text = format.format(value - base);
    return suffix == null ? text : text + suffix;
  }

  public synchronized void put(Object key, String text, String tooltip) {
    texts.put(key, text);
    tooltips.put(key, tooltip);
  }

  /**
   * @return the label of the record, empty when there is none
   */
  public synchronized String text(Object key) {
    String t = texts.get(key);
    return t == null ? "" : t;
  }

  /**
   * @return the tooltip of the record, or null
   */
  public synchronized String tooltip(Object key) {
    return tooltips.get(key);
  }
}
