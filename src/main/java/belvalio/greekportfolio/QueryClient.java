package belvalio.greekportfolio;

/**
 * A controller that runs the queries of a greek portfolio; the content knows the one whose mode is
 * in force.
 */
public interface QueryClient
{
	void stopQuery();

	boolean isQueryDone();
}
