package feature.bot.nlp;

import feature.bot.BotException;
import feature.bot.statemachine.BotTicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONObject;

/**
 * The parameters of one command that the language server recognized: the tickers it names, and
 * what each kind of command reads from the answer (parseParameters in its subclass).
 */
public class FeatureToggles {
  /** A command with no parameters. */
  public static final FeatureToggles DEFAULT = new FeatureToggles();

  private List<BotTicker> tickers = new ArrayList<>();

  /** The values of the command's "filter" object, by key, in the order they were read. */
  private final Map<String, String> filterValues = new LinkedHashMap<>();

  /**
   * @return the first ticker of the command, or null when it names none.
   */
  public BotTicker getTicker() {
    return tickers.isEmpty() ? null : tickers.get(0);
  }

  public void setTickers(List<BotTicker> tickers) {
    this.tickers = new ArrayList<>(tickers);
  }

  public void addTicker(BotTicker ticker) {
    tickers.add(ticker);
  }

  public void removeTicker(BotTicker ticker) {
    tickers.remove(ticker);
  }

  /**
   * Reads the command from the answer's JSON: by default its parameters.
   */
  public void parseJson(JSONObject json) throws BotException {
    parseParameters(json);
  }

  /**
   * Reads the parameters of the command. A command that has none of its own reads nothing.
   */
  public void parseParameters(JSONObject json) throws BotException {
    // no parameters of its own
  }

  /**
   * @return what reads the "filter" object of the answer into the command: each key with its text;
   *         a missing object reads nothing. It hands back the values read so far.
   */
  protected Function<JSONObject, Map<String, String>> filterParser() {
    return json -> {
      if (json != null) {
        for (Iterator<String> keys = json.keys(); keys.hasNext();) {
          String key = keys.next();
          filterValues.put(key, json.optString(key));
        }
      }
      return getFilterValues();
    };
  }

  public Map<String, String> getFilterValues() {
    return Collections.unmodifiableMap(filterValues);
  }
}
