package twslaunch.jclient.readonly;

/**
 * Whether the server granted a connection read-only access only, as its login answer says.
 */
public class ReadonlyState {
	private volatile boolean readonly;

	public boolean isReadonly() {
		return readonly;
	}

	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}
}
