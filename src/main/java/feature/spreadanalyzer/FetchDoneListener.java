package feature.spreadanalyzer;

/**
 * Told by a chart fetcher when a requested analysis has been fetched.
 */
public interface FetchDoneListener
{
}
