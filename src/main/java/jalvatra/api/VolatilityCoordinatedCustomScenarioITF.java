package jalvatra.api;

import riskpstp.DynPsConstants.VolatilityScenario;

/**
 * A scenario that moves volatilities together with the underlying prices.
 */
public interface VolatilityCoordinatedCustomScenarioITF extends CustomScenarioITF {

    VolatilityScenario getVolatilityScenario();
}
