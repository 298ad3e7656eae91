package bravania;

/**
 * The transport of on-demand risk requests to the risk server.
 */
public interface OdmTransporter {
	/** The transport's life: created, being initialized, ready, or failed to initialize. */
	enum State {
		Created,
		Initializing,
		OK,
		Failed
	}

	State getState();

	void shutdown();
}
