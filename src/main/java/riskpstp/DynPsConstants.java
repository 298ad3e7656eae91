package riskpstp;

/**
 * Constants of the dynamic price scans.
 */
public final class DynPsConstants {
	/** How the volatility of a custom scenario moves: with the close (coordinated) or as set. */
	public enum VolatilityScenario {
		ClsCoordinatedScenario,
		CustomScenario
	}

	private DynPsConstants() {
	}
}
