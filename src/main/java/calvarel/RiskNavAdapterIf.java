package calvarel;

/**
 * The risk navigator as the rest of the application sees it.
 */
public interface RiskNavAdapterIf {
	/** True when the loaded risk navigator supports the named feature. */
	boolean isFeatureSupported(String feature);

	/** Takes over the application's global settings (fonts, colours) into the risk navigator. */
	void scrapeGlobalSettings();
}
