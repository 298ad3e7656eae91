package jalrotor;

/**
 * The state of an account search: still running, done with all matches, done with more matches
 * than shown, timed out, or to be tried again.
 */
public enum AccountSearchMgr$SearchResult
{
	PROCESSING,
	DONE,
	HAS_MORE,
	TIMEOUT,
	TRY_AGAIN
}
