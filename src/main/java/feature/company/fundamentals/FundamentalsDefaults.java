package feature.company.fundamentals;

import java.awt.Dimension;

/**
 * Defaults of the fundamentals window.
 */
final class FundamentalsDefaults {

  /** The window's size before the fundamentals font scales it. */
  static final Dimension WINDOW_SIZE = new Dimension(800, 600);

  private FundamentalsDefaults() {
  }
}
