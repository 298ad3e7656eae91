package twslaunch.jconnection;

/**
 * Why a connection to a server went down, as handed to the listeners that are told of it.
 */
public class DisconnectReason {
	private final String description;

	public DisconnectReason(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return description;
	}
}
