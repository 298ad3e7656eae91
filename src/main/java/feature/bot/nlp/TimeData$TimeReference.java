package feature.bot.nlp;

/**
 * A day named relative to today in a time expression, as in "this time yesterday".
 */
public enum TimeData$TimeReference {
  NOW(0),
  TODAY(0),
  YESTERDAY(-1),
  TOMORROW(1);

  private final int dayOffset;

  TimeData$TimeReference(int dayOffset) {
    this.dayOffset = dayOffset;
  }

  /**
   * @return the number of days from today that this reference names.
   */
  public int getDayOffset() {
    return dayOffset;
  }
}
