package jfix;

/**
 * Three combo rule types, each holding a name string. fromCcp finds a type by exact,
 * case-sensitive name match, and toString returns that name.
 */
public enum ComboRuleEntry$ComboTypeRule {
	
	OPT_OPT ("OptOpt"),
	STK_OPT ("StkOpt"),
	FUT_FUT ("FutFut");
	
	private final String m_ccpName;
		
	public final String ccpName() {
		return m_ccpName;
	}
		
	public static boolean validCcp( String id) {
		return fromCcp( id) != null;
	}
	
	ComboRuleEntry$ComboTypeRule( String ccpName) {
		m_ccpName = ccpName;
	}
	
	public static ComboRuleEntry$ComboTypeRule fromCcp( String id) {
		for ( ComboRuleEntry$ComboTypeRule rule : ComboRuleEntry$ComboTypeRule.values() ) {
			// A null id matches no rule, so fromCcp returns null and validCcp returns false.
			if ( rule.ccpName().equals( id) ) {
				return rule;
			}
		}
		return null;
	}
	
	@Override
	public String toString() {
		return m_ccpName;
	}
}
