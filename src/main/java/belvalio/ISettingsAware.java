package belvalio;

/**
 * A component that keeps part of its state in settings: it reads its state into the settings
 * (scrape), takes it back from them (apply), and lays itself out again after a look change.
 */
public interface ISettingsAware {
	void scrapeSettings();

	void applySettings();

	void updateUI();
}
