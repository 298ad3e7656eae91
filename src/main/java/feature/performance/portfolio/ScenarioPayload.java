package feature.performance.portfolio;

/**
 * The scenario details that come with a portfolio performance event.
 */
public class ScenarioPayload
{
}
