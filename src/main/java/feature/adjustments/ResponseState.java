package feature.adjustments;

/**
 * The state of an adjustment response being read: takes the tags that follow the one that opened
 * it.
 */
abstract class ResponseState {

  protected final AdjustmentResponseParser owner;

  ResponseState(final AdjustmentResponseParser owner)
  {
    this.owner = owner;
  }

  abstract void handle(String tag);
}
