package bravania;

/**
 * The handle of an on-demand risk request: its id and state, and the means to cancel it.
 */
public interface OdRiskServiceControlIf {
	/** The life of a request. */
	enum RequestState {
		Queued,
		Downloading,
		Done,
		Failed,
		Canceled
	}

	long getRequestId();

	RequestState getState();

	void cancelRequest();

	void destroy();
}
