package scanner.sidecar;

/**
 * Builds the first free name "MSFT <kind>" for a complex scan, probing each candidate with
 * matchesName.
 */
public abstract class ComplexScanNameBuilder {
	
	static final String STRATEGIES = "Strategies";
	static final String TRADES = "Trades";
	static final String ORDERS = "Orders";
	/** What this name will be called if it is added, without suffix */
	private final String scanName;
	public abstract boolean matchesName(String name);
	
	ComplexScanNameBuilder(String rawScanName) {
		
		scanName = buildScanName(rawScanName);
	}

	private String buildScanName(String rawScanName) {
		if ("Complex Orders".equals(rawScanName)) {
			return ORDERS;
		}
		if ("Complex Trades".equals(rawScanName)) {
			return TRADES;
		}
		if ("Complex Orders and Trades".equals(rawScanName)) {
			return STRATEGIES;
		}
		// Only the three complex scan names are accepted; any other raw name fails construction.
		throw new RuntimeException("Unexpected scanName " + rawScanName + " in NatcombNameBuilder");
	}

	public String nextAvailableName() {
		// First generation s will have no extra digits
		// Second generation will have -2
		// Third will have -3, and so on.
		String name = nameWithSuffix(0);
		for (int g = 2; matchesName(name); g++) {
			name = nameWithSuffix(g);
		}
		return name;
	}

	private String nameWithSuffix(final int g) {
		String tempName = "MSFT " + scanName;
		if (g!=0) {
			tempName += "-" + g;
		}
		return tempName;
	}
}
