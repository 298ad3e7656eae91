package feature.bot.nlp;

import feature.bot.BotException;
import feature.bot.statemachine.BotTicker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The parameters of one command that the language server recognized: the tickers it names, and
 * what each kind of command reads from the answer (parseParameters in its subclass).
 */
public class FeatureToggles {
  /** A command with no parameters. */
  public static final FeatureToggles DEFAULT = new FeatureToggles();

  private List<BotTicker> tickers = new ArrayList<>();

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
}
