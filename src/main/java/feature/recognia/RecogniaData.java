package feature.recognia;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import jutils.Log;

/**
 * The technical signals of one contract for the short, intermediate and long term, as the feed
 * sends them: "key=value;" pairs, a signal ending at its horizon key. EC is the event class, ED
 * the event date, EI the event name, EQ its score, ET the opportunity type and EH the horizon
 * (S, I or L), for example "EC=C;ED=2016-12-15;EI=1010;EQ=3.2;ET=L;EH=I;".
 */
public class RecogniaData {
  private static final String SSO_NAME = "Recognia";
  private static final String DATE_PATTERN = "yyyy-MM-dd";
  private static final RecogniaData INSTANCE = new RecogniaData();
  private static volatile boolean s_enabled;

  private final TradeSignal shortTermSignal = new TradeSignal();
  private final TradeSignal intTermSignal = new TradeSignal();
  private final TradeSignal longTermSignal = new TradeSignal();

  /** The shared instance, which holds no signal. */
  public static RecogniaData getInstance() {
    return INSTANCE;
  }

  /** The flags that the signals' checks read; see Log.getGuard(). */
  public static Log[] getFlags() {
    return Log.getGuard();
  }

  /** True once the feed delivered signals in this session. */
  public static boolean isEnabled() {
    return s_enabled;
  }

  public static boolean isActive() {
    return isEnabled();
  }

  public static DateFormat getDateFormat() {
    return new SimpleDateFormat(DATE_PATTERN);
  }

  public static NumberFormat getPriceFormat() {
    return new DecimalFormat("0.0#");
  }

  public String getSsoName() {
    return SSO_NAME;
  }

  public TradeSignal getShortTermSignal() {
    return shortTermSignal;
  }

  public TradeSignal getIntTermSignal() {
    return intTermSignal;
  }

  public TradeSignal getLongTermSignal() {
    return longTermSignal;
  }

  /**
   * The signals of the text; a pair with an unknown key is skipped. Throws
   * IllegalArgumentException on a pair without '=', an unknown code, or a date or number that does
   * not parse.
   */
  public static RecogniaData parse(String text) {
    RecogniaData data = new RecogniaData();
    TradeSignal signal = new TradeSignal();
    for (String pair : text.split(";")) {
      if (pair.trim().isEmpty()) {
        continue;
      }
      int eq = pair.indexOf('=');
      if (eq < 0) {
        throw new IllegalArgumentException("Not a key=value pair: " + pair);
      }
      String key = pair.substring(0, eq).trim();
      String value = pair.substring(eq + 1).trim();
      if ("EC".equals(key)) {
        TradeSignal.setEventClass(signal, byKey(TechnicalEventClass.values(), value));
      } else if ("ED".equals(key)) {
        TradeSignal.setTimestamp(signal, parseDate(value));
      } else if ("EI".equals(key)) {
        TradeSignal.setNote(signal, value);
      } else if ("EQ".equals(key)) {
        TradeSignal.setPrice(signal, Double.valueOf(value));
      } else if ("ET".equals(key)) {
        TradeSignal.setOpportunityType(signal, byKey(TradingOpportunityType.values(), value));
      } else if ("EH".equals(key)) {
        data.copyTo(data.signalOf(value), signal);
        signal = new TradeSignal();
      }
    }
    s_enabled = true;
    return data;
  }

  private TradeSignal signalOf(String horizon) {
    if ("S".equals(horizon)) {
      return shortTermSignal;
    } else if ("I".equals(horizon)) {
      return intTermSignal;
    } else if ("L".equals(horizon)) {
      return longTermSignal;
    }
    throw new IllegalArgumentException("Unknown horizon: " + horizon);
  }

  private void copyTo(TradeSignal target, TradeSignal source) {
    TradeSignal.setEventClass(target, source.getEventClass());
    TradeSignal.setTimestamp(target, source.getTimestamp());
    TradeSignal.setNote(target, source.getNote());
    TradeSignal.setPrice(target, source.getPrice());
    TradeSignal.setOpportunityType(target, source.getOpportunityType());
  }

  private static <T extends Enum<T>> T byKey(T[] values, String key) {
    for (T value : values) {
      if (((feature.bot.EnumParser) value).key().equals(key)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Unknown code: " + key);
  }

  private static Long parseDate(String value) {
    try {
      return Long.valueOf(getDateFormat().parse(value).getTime());
    } catch (ParseException e) {
      throw new IllegalArgumentException("Not a date: " + value, e);
    }
  }
}
