package jalrorio;

/**
 * Modified spread summary without expiry
 * 
 */
class SpreadSummaryVariant extends SpreadSummaryBase {
  private SpreadSummaryVariant() {
    super(null);
  }

  /**
   * Drops the expiry column; all other columns come from SpreadSummaryBase.
   */
  @Override
  protected boolean isExpiryAllowed() {
    // prevent expiry from being shown
    return false;
  }

  SpreadSummaryVariant(ComboLabelsAccess access) {
    this();
  }

}
