package belvalio;

/**
 * A step that tidies the settings before they are written.
 */
public interface ICleanupSettings {
	void cleanup();
}
