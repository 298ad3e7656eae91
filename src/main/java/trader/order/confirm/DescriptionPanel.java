package trader.order.confirm;

/**
 * How the order description of the confirmation is laid out.
 */
public final class DescriptionPanel {

  private DescriptionPanel() {
  }

  /** The layout of the order panel: full, or compact with the order's columns in extra rows. */
  public enum Mode {
    FULL,
    COMPACT;

    public boolean isCompactMode() {
      return this == COMPACT;
    }
  }
}
