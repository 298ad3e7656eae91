package scanner.filter;

/**
 * A free-text field holding a list of patterns, separated by commas, that a symbol or name is
 * matched against. Under CONTAINS_OR_EXCLUDES a pattern written with a leading hyphen excludes
 * what it matches instead of asking for it.
 */
public class PatternListField extends StringField {

	/** How the patterns of the list are matched. */
	public enum MatchType {
		CONTAINS,
		CONTAINS_OR_EXCLUDES;

		/** True when a pattern with a leading hyphen excludes what it matches. */
		public boolean allowsExcludes() {
			return this == CONTAINS_OR_EXCLUDES;
		}
	}

	private MatchType m_matchType = MatchType.CONTAINS_OR_EXCLUDES;

	public PatternListField() {
	}

	public MatchType getMatchType() {
		return m_matchType;
	}

	@Override
	public String toString() {
		return "PatternListField: " + super.toString();
	}
}
