package twslaunch.jclient.context;

/**
 * What the application runs as.
 */
public interface IApplicationContext {
	/** The trading workstation, or the lighter IBIS client. */
	enum Mode {
		TWS,
		IBIS
	}

	/** What the application runs as now. */
	Mode getMode();
}
