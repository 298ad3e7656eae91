package belvalio;

import feature.performance.scenario.model.PerformanceScenarioTraderConfig;

import mivalia.DontObfuscate;

/**
 * The features' own parts of the settings that have no settings class of their own: the
 * portfolio performance scenario view's contracts and reference contract.
 */
public class FeatureSettings implements DontObfuscate
{
    private PerformanceScenarioTraderConfig m_performanceScenarioConfig = new PerformanceScenarioTraderConfig();

    public PerformanceScenarioTraderConfig getPerformanceScenarioConfig() {
        return m_performanceScenarioConfig;
    }
}
