package belvalio;

/**
 * A window or panel that knows the saved configuration of its window.
 */
public interface IWindowConfigurationProvider {
	WindowConfiguration getWindowConfiguration();
}
