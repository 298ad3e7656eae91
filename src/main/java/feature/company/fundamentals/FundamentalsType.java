/*
 * Immutable descriptor for a kind of fundamentals request. It holds a name plus the flags and
 * strings that FundamentalsRequest reads through the package-level static accessors. Those values
 * decide symbol handling, pacing, suffixes, the query name and the extra parameter. The instance
 * getters for them are private, so only the name, containsId and toString are public.
 */
package feature.company.fundamentals;

public class FundamentalsType {

//  Fundamental Request Type name
	private final String name;

	private final boolean symbolRequired;

	private final boolean perSymbol;

	private final boolean paced;

	private final String suffix;

//	hmds query
	private final String queryName;

	private final String extra;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	private boolean isSymbolRequired() {
		return symbolRequired;
	}

	private boolean isPerSymbol() {
		return perSymbol;
	}

	private boolean isPaced() {
		return paced;
	}

	private String getSuffix() {
		return suffix;
	}

	private String getQueryName() {
		return queryName;
	}

	private String getExtra() {
		return extra;
	}

	FundamentalsType(String name
			, boolean symbolRequired
			, boolean perSymbol
			, boolean quarterly
			, String suffix ) {
		// The short form leaves the query name and extra null, so requests of such types use the
		// default query name and add no extra parameter.
		this(name, symbolRequired, perSymbol, quarterly, suffix, null, null);
	}

	FundamentalsType(String name
			, boolean symbolRequired
			, boolean perSymbol
			, boolean quarterly
			, String suffix
			, String queryName
			, String extra) {
		this.name = name;
		this.symbolRequired = symbolRequired;
		this.perSymbol = perSymbol;
		// The quarterly argument is stored as the paced flag, which decides whether buildQuery
		// adds the data type's query parameter.
		this.paced = quarterly;
		this.suffix = suffix;
		this.queryName = queryName;
		this.extra = extra;
	}

	public boolean containsId( String str ) {

		// Matches only when the id tag plus the name appears after index 0, so text that starts
		// with it returns false, and a null string throws NullPointerException. For example, the
		// name Calendars matches text containing <id>Calendars at position 5.
		return str.indexOf( "<id>" + name ) > 0;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

		return name;
	}

	static boolean isSymbolRequired( FundamentalsType type ) {

		return type.isSymbolRequired();
	}

	static boolean isPerSymbol( FundamentalsType type ) {

		return type.isPerSymbol();
	}

	static String getQueryName( FundamentalsType type ) {

		return type.getQueryName();
	}

	static String getSuffix( FundamentalsType type ) {

		return type.getSuffix();
	}

	static boolean isPaced( FundamentalsType type ) {

		return type.isPaced();
	}

	static String getExtra( FundamentalsType type ) {

		return type.getExtra();
	}
}
