package feature.probabilitylab.model;

/**
 * Which positions the lab's position view shows: those whose expiry matches the chosen one, or
 * those that expire before it.
 */
public enum ProbabilityLabModel$PositionViewMode implements PositionViews.PositionViewMode {
	EXPIRY_MATCH,
	BEFORE_EXPIRY
}
