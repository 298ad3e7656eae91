package jutils;

/**
 * Makes a name that is not in use yet from a base name: the base itself when it is free, else the
 * base with a suffix and a number ("Name mod 2", or "Name_mod_2" with underscores), cut so that
 * it fits the length limit. Subclasses tell which names are taken.
 */
public abstract class UniqueNameGenerator {

	private final String base;
	private final int maxLength;
	private String suffix = "";
	private boolean useUnderscore;

	protected UniqueNameGenerator(String base, int maxLength) {
		this.base = base == null ? "" : base.trim();
		this.maxLength = maxLength <= 0 ? Integer.MAX_VALUE : maxLength;
	}

	/** Whether the name is already in use. */
	protected abstract boolean isTaken(String name);

	public void setSuffix(String suffix) { this.suffix = suffix == null ? "" : suffix; }
	public void setUseUnderscore(boolean useUnderscore) { this.useUnderscore = useUnderscore; }

	private String fit(String head, String tail) {
		int room = maxLength - tail.length();
		return (head.length() > room ? head.substring(0, Math.max(0, room)) : head) + tail;
	}

	/** The first free name: the base, then base+suffix, then with 2, 3, ... */
	public String uniqueName() {
		String sep = useUnderscore ? "_" : " ";
		String first = fit(base, "");
		if (!isTaken(first) && !first.isEmpty()) {
			return first;
		}
		String tail = suffix.isEmpty() ? "" : sep + suffix;
		String candidate = fit(base, tail);
		for (int n = 2; isTaken(candidate) || candidate.isEmpty(); n++) {
			candidate = fit(base, tail + sep + n);
		}
		return candidate;
	}

	public String generate() { return uniqueName(); }
}
