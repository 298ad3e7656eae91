package feature.spreadanalyzer;

/**
 * The parameters of a chart's contract definition request: the contracts (ecs) its content
 * requested, as an analysis takes them.
 */
public class DefinitionRequestParams extends AnalysisParams
{
}
