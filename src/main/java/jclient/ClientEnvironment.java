package jclient;

/**
 * Where the application runs: the directory it was started in, which holds its data files.
 */
public class ClientEnvironment
{
	public String workingDirectory() {
		return System.getProperty("user.dir"); // $NON-NLS-1$
	}

	public String getDataDirectory() {
		return workingDirectory();
	}

	private final Presets orderDefaults = new Presets();

	/** The session's order presets. */
	public Presets orderDefaults() {
		return orderDefaults;
	}

	/** The session's order presets as they stand. */
	public static class Presets {
		/** The preset set in force (the one the start loaded); null before it is loaded. */
		public belvalio.OrderDefaultSet current() {
			return ClientApp.getInstance() == null ? null : ClientApp.getInstance().getOrderDefaultSet();
		}
	}

	private final PriceSimulator priceSimulator = new PriceSimulator();

	public PriceSimulator getPriceSimulator() {
		return priceSimulator;
	}

	private final PermissionListener permissionListener = new PermissionListener();

	/** Told when the market data permissions of the session change. */
	public PermissionListener getPermissionListener() {
		return permissionListener;
	}

	/**
	 * Hands the market data permissions that the farms last gave (the session's permission store)
	 * to the records of the session's contracts: each record's access level listeners hear the
	 * level of their contract. Contracts whose permissions no farm named are left as they are.
	 */
	public static class PermissionListener {
		public void onPermissionsChanged() {
			ClientApp app = ClientApp.getInstance();
			for (Instrument2 instrument : app.getContractCache().list()) {
				jclient.record.IAccessLevelListener.Action level;
				switch (app.getPermissionStore().get(instrument)) {
					case REALTIME:
						level = jclient.record.IAccessLevelListener.Action.REALTIME;
						break;
					case DELAYED:
						level = jclient.record.IAccessLevelListener.Action.DELAYED;
						break;
					case NOT_PERMITTED:
						level = jclient.record.IAccessLevelListener.Action.NO_DATA;
						break;
					default:
						continue;
				}
				instrument.getRecord().frozenState().fireAccessLevelChanged(level);
			}
		}
	}
}
