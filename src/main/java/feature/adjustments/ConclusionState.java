package feature.adjustments;

/**
 * The closing section of an adjustment response: puts the history read so far in order; the tags
 * after it carry nothing more for the history.
 */
class ConclusionState extends ResponseState {

  ConclusionState(final AdjustmentResponseParser owner, final Object unused)
  {
    super(owner);
    owner.getHistory().refresh();
    owner.getHistory().getGroups().rebuild();
  }

  @Override
  void handle(final String tag)
  {
    jutils.Log.warn("adjustment response: tag after conclusion ignored: " + tag);
  }
}
