package feature.probabilitylab.model;

/**
 * Gives ProbabilityLabModel the member name PositionViewMode that the panels use for the modes of
 * ProbabilityLabModel$PositionViewMode (a nested type of that name would clash with it).
 */
public interface PositionViews {

	interface PositionViewMode {
		PositionViewMode EXPIRY_MATCH = ProbabilityLabModel$PositionViewMode.EXPIRY_MATCH;
		PositionViewMode BEFORE_EXPIRY = ProbabilityLabModel$PositionViewMode.BEFORE_EXPIRY;
	}
}
