package feature.bot.nlp;

import feature.bot.BotException;
import feature.bot.statemachine.BotTicker;
import feature.bot.statemachine.commands.BotQuoteType;

import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;

import jibtypes.OrderType;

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

  /** The tickers named, one or several: a symbol, or an object with symbol, exchange and conid. */
  public static final ValueParser<List<BotTicker>> ticker = TimeJsonParsers::tickers;
  /** An order size, as in "2 lots". */
  public static final ValueParser<QuantityChange> quantityChange = value -> QuantityChange.fromJson(object(value, "size"));
  /** An order price, as in "at the bid" or "to 101.5". */
  public static final ValueParser<PriceChange> priceChange = PriceChange::fromValue;
  /** The kinds of market data named, one or several. */
  public static final ValueParser<List<BotQuoteType>> quoteType = value -> constants("quoteType", BotQuoteType.values(), value);
  /** The side of an order, "buy" or "sell", as the order's side code. */
  public static final ValueParser<Character> side = TimeJsonParsers::side;
  /** An order type by its code or name ("LMT", "limit"). */
  public static final ValueParser<OrderType> orderType = value -> OrderType.fromName(string(value, "orderType"));
  /** An exchange by its name. */
  public static final ValueParser<String> exchange = value -> string(value, "exchange");
  /** A time in force by its name ("GTC"). */
  public static final ValueParser<BotParsingUtilities.BotTIF> tif =
          value -> constant("TIF", BotParsingUtilities.BotTIF.values(), value);

  private TimeJsonParsers() {
  }

  private static String string(Object value, String key) throws BotException {
    if (!(value instanceof String)) {
      throw BotException.invalidField(key);
    }

    return (String) value;
  }

  private static Character side(Object value) throws BotException {
    String text = string(value, "side").trim();

    if (text.equalsIgnoreCase("buy")) {
      return OpenOrder.BUY;
    }

    if (text.equalsIgnoreCase("sell")) {
      return OpenOrder.SELL;
    }

    throw BotException.invalidField("side");
  }

  private static List<BotTicker> tickers(Object value) throws BotException {
    List<BotTicker> result = new ArrayList<>();

    if (value instanceof JSONArray) {
      JSONArray array = (JSONArray) value;

      for (int i = 0; i < array.length(); i++) {
        result.add(ticker(array.opt(i)));
      }
    } else {
      result.add(ticker(value));
    }

    return result;
  }

  private static BotTicker ticker(Object value) throws BotException {
    if (value instanceof String) {
      return new BotTicker((String) value, null, -1);
    }

    JSONObject obj = object(value, "ticker");
    return new BotTicker(obj.optString("symbol", null), obj.optString("exchange", null), obj.optInt("conid", -1));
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

    return constants(key, values, json.opt(key));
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

  private static <T extends Enum<T>> List<T> constants(String key, T[] values, Object value) throws BotException {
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
