package com.ib.support.coloring;

/**
 * The ways an indicator output can be coloured, and the settings of each painter.
 */
public final class OutputPainter {

  private OutputPainter() {
  }

  /** The painter an output is coloured by; see {@link ColorPainter#createPainter}. */
  public enum Type {
    YellowRed,
    AboveBelow,
    ChartColor
  }

  /** Settings of the painter that colours values above and below a threshold. */
  public static final class AboveBelowPainter {

    private AboveBelowPainter() {
    }

    /** The price of the first input a dynamic threshold follows. */
    public enum DynThreshold {
      HIGH,
      LOW,
      OPEN,
      CLOSE
    }
  }
}
