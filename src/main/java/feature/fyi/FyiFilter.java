package feature.fyi;

/**
 * Which FYI configurations the notifications panel lists: those of one kind, or all (DEFAULT).
 * A configuration's own filter names its kind.
 */
final class FyiFilter {
	static final FyiFilter DEFAULT = new FyiFilter("");

	private final String kind;

	FyiFilter(String kind) {
		this.kind = kind == null ? "" : kind;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof FyiFilter && kind.equals(((FyiFilter) obj).kind);
	}

	@Override
	public int hashCode() {
		return kind.hashCode();
	}

	@Override
	public String toString() {
		return kind;
	}
}
