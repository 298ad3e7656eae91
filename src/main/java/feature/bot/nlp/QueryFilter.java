/*
 * Holds the cleanse terms, keywords and text parts of a query filter, and turns them into text or
 * JSON. Constructors and setters fill the fields; `toJson` writes only the cleanse list and any
 * non-zero flags. `getCleanseText` and `getKeywordText` pass each entry through the same steps:
 * drop a leading "mock:", trim, quote as a JSON string, then join with ", ". `parseList` goes the
 * other way, splitting a comma separated string into entries.
 */
package feature.bot.nlp;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import jutils.Log;

import twslaunch.jutils.CollectionHelper;

/**
 * Holds the 'cleanse' terms and keywords of a query filter.
 */
public class QueryFilter implements JsonConvertible {
  private List<String> cleanse;
  private List<String> keywords;
  private String firstText;
  private String separator;
  private String secondText;
  private String thirdText;
  /**
   * Stays 0 until `setFlags` is called, and `toJson` leaves out the "flags" key while it is 0.
   */
  private int flags;
  private Integer limit;

  public QueryFilter() {
    this.cleanse = new ArrayList<String>();
    this.keywords = new ArrayList<String>();
  }

  public QueryFilter(List<String> cleanse) {
    this(cleanse, Log.DEFAULT_STRING);
  }

  /**
   * The given terms are copied into a new list, so changing the caller's list later has no effect
   * here, unlike `setCleanse`, which keeps the list it is given.
   */
  public QueryFilter(List<String> cleanse, String separator) {
    this.cleanse = new ArrayList<>();
    this.keywords = new ArrayList<>();

    if (!CollectionHelper.isEmpty(cleanse)) {
      this.cleanse.addAll(cleanse);
    }

    this.separator = separator;
  }

  public List<String> getCleanse() {
    return cleanse;
  }

  public List<String> getKeywords() {
    return keywords;
  }

  public String getFirstText() {
    return firstText;
  }

  public String getSeparator() {
    return separator;
  }

  public String getSecondText() {
    return secondText;
  }

  public String getThirdText() {
    return thirdText;
  }

  public Integer getLimit() {
    return limit;
  }

  public void setCleanse(List<String> cleanse) {
    this.cleanse = cleanse;
  }

  public void setKeywords(List<String> keywords) {
    this.keywords = keywords;
  }

  public void setFirstText(String firstText) {
    this.firstText = firstText;
  }

  public void setSeparator(String separator) {
    this.separator = separator;
  }

  public void setSecondText(String secondText) {
    this.secondText = secondText;
  }

  public void setThirdText(String thirdText) {
    this.thirdText = thirdText;
  }

  public void setLimit(Integer limit) {
    this.limit = limit;
  }

  public void addCleanseTerm(String after) {
    this.cleanse.add(after);
  }

  /**
   * Writes only "cleanse" and, when non-zero, "flags"; keywords, texts, separator and limit are
   * not written.
   */
  @Override
  public org.json.JSONObject toJson() throws org.json.JSONException {
    org.json.JSONObject obj = new org.json.JSONObject();
    obj.put("cleanse", cleanse);

    if (flags != 0) {
      obj.put("flags", flags);
    }

    return obj;
  }

  /**
   * @return true if any of the cleanse strings starts with 'mock:'.
   */
  public boolean hasMockCleanse() {
    for (String after : getCleanse()) {
      if (Log.startsWith(after, "mock:")) {
        return true;
      }
    }

    return false;
  }

  private static String stripMockPrefix(String cleanse) {
    // The rest is trimmed only when the prefix is found, so "mock: AAPL" becomes "AAPL" while a
    // term without the prefix keeps its spaces.
    if (Log.startsWith(cleanse, "mock:")) {
      cleanse = cleanse.substring("mock:".length()).trim();
    }

    return cleanse;
  }

  private static String quoteCleanse(String cleanse) {
    String stripped = stripMockPrefix(cleanse);
    // Trims again so that terms without the prefix are trimmed too: " AAPL " gives "\"AAPL\"".
    stripped = stripped.trim();

    return org.json.JSONObject.quote(stripped);
  }

  private static String quoteKeyword(String keyword) {
    String stripped = stripMockPrefix(keyword);
    stripped = stripped.trim();

    return org.json.JSONObject.quote(stripped);
  }

  /**
   * Splits a comma separated list. Each entry is trimmed, and an entry that starts with a quote
   * has its first and last character removed.
   */
  public static List<String> parseList(String listString) {
    // An empty input still yields one entry, the empty string.
    final String[] split = listString.split(",");
    final List<String> after = new ArrayList<>();

    for (String str : split) {
      final String trimmedString = str.trim();

      if (trimmedString.startsWith("\"")) {
        // The last character is dropped whether or not it is a quote, and `Math.max` keeps the end
        // index from falling below 1. For example, "\"abc\"" gives "abc", and a lone "\"" gives
        // "".
        after.add(trimmedString.substring(1, Math.max(1, trimmedString.length() - 1)));
      } else {
        after.add(trimmedString);
      }
    }

    return after;
  }

  public String getCleanseText() {
    return getCleanse().stream().map(QueryFilter::quoteCleanse).collect(Collectors.joining(", "));
  }

  public String getKeywordText() {
    return getKeywords().stream().map(QueryFilter::quoteKeyword).collect(Collectors.joining(", "));
  }

  @Override
  public void setFlags(int flags) {
    this.flags = flags;
  }
}
