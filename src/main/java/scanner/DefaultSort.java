package scanner;

/**
 * A default of the sidecar scanner: the scan types (comma separated codes) that its templates
 * run for the instruments of the given codes.
 */
public class DefaultSort
{
	private final String instrumentCodes;
	private final String scanCodes;

	public DefaultSort(String instrumentCodes, String scanCodes) {
		this.instrumentCodes = instrumentCodes;
		this.scanCodes = scanCodes;
	}

	public String getInstrumentCodes() {
		return instrumentCodes;
	}

	public String getScanCodes() {
		return scanCodes;
	}
}
