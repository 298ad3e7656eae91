package calvarel;

/**
 * Where the risk modules register their services: the risk navigator's adapter, once that
 * module is loaded (null before).
 */
public final class Directory {
	private static final Directory instance = new Directory();

	private volatile RiskNavAdapterIf riskNavAdapter;

	private Directory() {
	}

	public static Directory getInstance() {
		return instance;
	}

	public RiskNavAdapterIf getRiskNavAdapter() {
		return riskNavAdapter;
	}

	public void setRiskNavAdapter(RiskNavAdapterIf adapter) {
		riskNavAdapter = adapter;
	}
}
