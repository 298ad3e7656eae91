package twslaunch.jutils;

/**
 * Runs the automated activities of a client.
 */
public class AutomationMgr {
	private final AppContext context;

	private AutomationMgr(AppContext context) {
		this.context = context;
	}

	public static AutomationMgr forClient(int clientId) {
		return new AutomationMgr(AppContext.forClient(clientId));
	}

	public void run(OvernightActivity activity) {
		activity.run(context);
	}
}
