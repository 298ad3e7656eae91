package jalrotor.models;

/**
 * The model settings that the server grants the user: whether account models are enabled, and
 * whether the user has full access to them (models of excluded accounts too). The connection layer
 * registers them with the application (ClientApp.register); until it does, models stay off.
 */
public class ModelSettings {

	private final boolean enabled;
	private final boolean fullAccess;

	public ModelSettings(boolean enabled, boolean fullAccess) {
		this.enabled = enabled;
		this.fullAccess = fullAccess;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isFullAccess() {
		return fullAccess;
	}
}
