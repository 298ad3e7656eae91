package feature.performance.portfolio;

/**
 * A container that keeps the results of a batch of performance requests; a refresh clears them
 * first.
 */
interface BatchResultHandler
{
	void clearResults();
}
