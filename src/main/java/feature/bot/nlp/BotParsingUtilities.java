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
   * A time in force of an order, as in "make it good till cancelled", with its FIX code.
   */
  public enum BotTIF {
    DAY('0'),
    GTC('1'),
    OPG('2'),
    IOC('3'),
    FOK('4'),
    GTD('6');

    private final char timeInForce;

    BotTIF(char timeInForce) {
      this.timeInForce = timeInForce;
    }

    public char timeInForce() {
      return timeInForce;
    }
  }

  /**
   * What the number of an order size counts: lots of the contract, or single units.
   */
  public enum OrderSizeType {
    LOT,
    UNIT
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
