package feature.bot.nlp;

/**
 * Changes a set of flags held as the bits of an int.
 */
public interface BitMaskOperator {
  /**
   * @param current the flags before the change
   * @return the flags after the change
   */
  int apply(int current);
}
