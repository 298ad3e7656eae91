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

	/** Whether the application runs as the full workstation, whose features (the position roll builder among them) the lighter client lacks. */
	default boolean isSupported() {
		return getMode() == Mode.TWS;
	}
}
