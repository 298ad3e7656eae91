package feature.adjustments;

/**
 * The state of an adjustment response being read: takes the tags that follow the one that opened
 * it.
 */
abstract class Trade {

  protected final Bar2 owner;

  Trade(final Bar2 owner)
  {
    this.owner = owner;
  }

  abstract void handle(String tag);
}
