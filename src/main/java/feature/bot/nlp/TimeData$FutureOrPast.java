package feature.bot.nlp;

/**
 * Whether a time expression points forward or back from now, as the language server names it.
 */
public enum TimeData$FutureOrPast {
  FUTURE(1),
  PAST(-1);

  private final int sign;

  TimeData$FutureOrPast(int sign) {
    this.sign = sign;
  }

  /**
   * @return 1 for the future, -1 for the past: the sign a relative amount of time takes.
   */
  public int sign() {
    return sign;
  }
}
