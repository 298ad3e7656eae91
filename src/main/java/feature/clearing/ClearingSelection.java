package feature.clearing;

/**
 * The parts of a clearing item as selected for a contract, from which the item is built.
 */
public class ClearingSelection {
	private final String accountId;
	private final String accountName;
	private final String fallbackName;
	private final String accountRef;
	private final boolean primary;
	private final boolean pta;
	private final boolean remote;
	private final String origAccountId;
	private final boolean constant;
	private final boolean ignoreClearing;
	private final boolean ibMode;
	private final boolean away;
	private final boolean bypassed;

	public ClearingSelection(String accountId, String accountName, String fallbackName, String accountRef,
			boolean primary, boolean pta, boolean remote, String origAccountId, boolean constant, boolean ignoreClearing,
			boolean ibMode, boolean away, boolean bypassed) {
		this.accountId = accountId;
		this.accountName = accountName;
		this.fallbackName = fallbackName;
		this.accountRef = accountRef;
		this.primary = primary;
		this.pta = pta;
		this.remote = remote;
		this.origAccountId = origAccountId;
		this.constant = constant;
		this.ignoreClearing = ignoreClearing;
		this.ibMode = ibMode;
		this.away = away;
		this.bypassed = bypassed;
	}

	static String accountIdOf(ClearingSelection s) { return s.accountId; }
	static String accountNameOf(ClearingSelection s) { return s.accountName; }
	static String fallbackNameOf(ClearingSelection s) { return s.fallbackName; }
	static String accountRefOf(ClearingSelection s) { return s.accountRef; }
	static boolean primaryOf(ClearingSelection s) { return s.primary; }
	static boolean ptaOf(ClearingSelection s) { return s.pta; }
	static boolean remoteOf(ClearingSelection s) { return s.remote; }
	static String origAccountIdOf(ClearingSelection s) { return s.origAccountId; }
	static boolean constantOf(ClearingSelection s) { return s.constant; }
	static boolean ignoreClearingOf(ClearingSelection s) { return s.ignoreClearing; }
	static boolean ibModeOf(ClearingSelection s) { return s.ibMode; }
	static boolean awayOf(ClearingSelection s) { return s.away; }
	static boolean bypassedOf(ClearingSelection s) { return s.bypassed; }
}
