package feature.cttscan;

/**
 * Marker type of CttQuestionPanel's package constructor: it only tells that constructor apart from
 * the private one, carries no value and is never created.
 */
final class PanelAccess
{
  private PanelAccess() {}
}
