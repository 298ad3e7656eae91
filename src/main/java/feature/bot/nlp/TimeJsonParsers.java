package feature.bot.nlp;

import feature.bot.BotException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Readers of the values in the language server's answer: the time parts of a request, and the
 * other parameters that a command reads by key.
 */
public final class TimeJsonParsers {
  /** A point in time, as in "this time yesterday". */
  public static final ValueParser<TimeExpression> TIME_AS_OF_PARSER = timeExpression("timeAsOf");
  /** The start of a time range. */
  public static final ValueParser<TimeExpression> TIME_FROM_PARSER = timeExpression("timeFrom");
  /** The end of a time range. */
  public static final ValueParser<TimeExpression> TIME_TO_PARSER = timeExpression("timeTo");
  /** The length of a time range, as in "the last 3 days". */
  public static final ValueParser<DurationSpec> TIME_DURATION_PARSER = value -> DurationSpec.fromJson(object(value, "timeDuration"));

  public static final ValueParser<TimeExpression> timeAsOf = TIME_AS_OF_PARSER;
  public static final ValueParser<TimeExpression> timeFrom = TIME_FROM_PARSER;
  public static final ValueParser<TimeExpression> timeTo = TIME_TO_PARSER;
  public static final ValueParser<DurationSpec> durationSpec = TIME_DURATION_PARSER;

  /** A chart type named by its constant ("candle"). */
  public static final ValueParser<BotParsingUtilities.ChartType> chartType =
          value -> constant("chartType", BotParsingUtilities.ChartType.values(), value);
  /** The size of a chart's bars, as in "5 minute bars". */
  public static final ValueParser<BarTypeSpec> barType = value -> BarTypeSpec.fromJson(object(value, "barType"));

  private TimeJsonParsers() {
  }

  private static ValueParser<TimeExpression> timeExpression(String key) {
    return value -> TimeExpression.fromJson(object(value, key));
  }

  private static JSONObject object(Object value, String key) throws BotException {
    if (!(value instanceof JSONObject)) {
      throw BotException.notAnObject(key);
    }

    return (JSONObject) value;
  }

  /**
   * @return the value at the key of the json read by the parser, or null when the key is absent.
   */
  public static <T> T readValue(String key, ValueParser<T> parser, JSONObject json) throws BotException {
    if (!json.has(key)) {
      return null;
    }

    return parser.parse(json.opt(key));
  }

  /**
   * @return the constants named by the value at the key, which is one name or an array of names, or
   * null when the key is absent.
   * @throws BotException when a name is no constant.
   */
  public static <T extends Enum<T>> List<T> readValues(String key, T[] values, JSONObject json) throws BotException {
    if (!json.has(key)) {
      return null;
    }

    Object value = json.opt(key);
    List<T> result = new ArrayList<>();

    if (value instanceof JSONArray) {
      JSONArray array = (JSONArray) value;

      for (int i = 0; i < array.length(); i++) {
        result.add(constant(key, values, array.opt(i)));
      }
    } else {
      result.add(constant(key, values, value));
    }

    return result;
  }

  /**
   * @param key a key of the json, or a key nested under a parent key, joined by a dot ("sort.field").
   * @return the constant whose name, in any case, is the value at the key, or null when the key is
   * absent or its value names no constant.
   */
  public static <T extends Enum<T>> T parseEnum(String key, T[] values, JSONObject json) {
    int dot = key.indexOf('.');
    JsonKey path = dot < 0 ? new JsonKey(key) : new JsonKey(key.substring(0, dot), key.substring(dot + 1));
    Object value = path.lookup(json);
    return find(values, value);
  }

  private static <T extends Enum<T>> T constant(String key, T[] values, Object value) throws BotException {
    T constant = find(values, value);

    if (constant == null) {
      throw BotException.invalidField(key);
    }

    return constant;
  }

  private static <T extends Enum<T>> T find(T[] values, Object value) {
    if (!(value instanceof String)) {
      return null;
    }

    for (T constant : values) {
      if (constant.name().equalsIgnoreCase(((String) value).trim())) {
        return constant;
      }
    }

    return null;
  }
}
