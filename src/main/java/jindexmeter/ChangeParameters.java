package jindexmeter;

/** The settings of an index meter change view, stored and found under their key. */
public class ChangeParameters {

	private final String key;

	public ChangeParameters(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
