package veldaren;

/**
 * A component whose state is kept in settings and can be restored from them.
 */
public interface SettingsComponent {

	/** Restores the component's state from its settings. */
	void applySettings();
}
