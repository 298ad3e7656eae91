package feature.spreadanalyzer;

/**
 * The analysis of a spread analyzer chart that a chart fetcher hands on once its formula data is there.
 */
public interface SpreadAnalysis
{
}
