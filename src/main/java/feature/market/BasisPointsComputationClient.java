package feature.market;

import feature.market.efp.BasisPointsComputationUsage;

/**
 * A reader of basis points values: says what it reads them for, and is told when the way they are
 * computed changes.
 */
public interface BasisPointsComputationClient {
	BasisPointsComputationUsage basisPointsUsage();

	void onComputationChanged();
}
