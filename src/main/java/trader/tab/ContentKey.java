package trader.tab;

/**
 * The key of a tab's content: the identifier that the tab gives for it.
 */
public final class ContentKey {

	private final String identifier;

	public ContentKey(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}

	/** Whether the tab shows this content. */
	public boolean matches(Tabable tab) {
		return identifier != null && identifier.equals(tab.getIdentifier());
	}
}
