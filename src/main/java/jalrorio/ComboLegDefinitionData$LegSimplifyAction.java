package jalrorio;

/**
 * What simplifying a combo does to its legs: KEEP_RATIOS divides the leg ratios by their common
 * divisor and keeps that divisor as the combo ratio, so the combo trades the same quantities.
 */
public enum ComboLegDefinitionData$LegSimplifyAction {
  KEEP_RATIOS
}
