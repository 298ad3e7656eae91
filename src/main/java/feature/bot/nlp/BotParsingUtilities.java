package feature.bot.nlp;

import feature.bot.statemachine.commands.BotChangeSettings;

import solleza.settings.HowToShowConstants.BarType;

/**
 * Values of a request that the language server names by a constant.
 */
public final class BotParsingUtilities {
  private BotParsingUtilities() {
  }

  /**
   * How a chart draws its bars, as in "show it as candles".
   */
  public enum ChartType {
    BAR(BarType.BAR),
    CANDLE(BarType.CANDLE),
    LINE(BarType.LINE);

    private final BarType barType;

    ChartType(BarType barType) {
      this.barType = barType;
    }

    public void updateChartType(BotChangeSettings settings) {
      settings.setBarType(barType);
    }
  }
}
