package twslaunch.trader.common;

/**
 * One entry of the application's configuration: a key and its value.
 */
public class ConfigEntry {
	private final String key;
	private final String value;

	public ConfigEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String key() {
		return key;
	}

	public String value() {
		return value;
	}

	@Override
	public String toString() {
		return key + "=" + value;
	}
}
