package jutils;

/**
 * A version such as "9363" or "10.19.1": numbers separated by dots, compared number by number,
 * a missing number counting as 0. Text that is not a number compares as 0.
 */
public class VersionInfo implements Comparable<VersionInfo> {

	private final String text;
	private final int[] parts;

	public VersionInfo(String text) {
		this.text = text == null ? "" : text.trim();
		String[] p = this.text.isEmpty() ? new String[0] : this.text.split("[.]");
		parts = new int[p.length];
		for (int i = 0; i < p.length; i++) {
			int v = Log.parseInt(p[i].replaceAll("[^0-9].*$", ""));
			parts[i] = Log.isValid(v) ? v : 0;
		}
	}

	@Override
	public int compareTo(VersionInfo o) {
		int n = Math.max(parts.length, o.parts.length);
		for (int i = 0; i < n; i++) {
			int a = i < parts.length ? parts[i] : 0;
			int b = i < o.parts.length ? o.parts[i] : 0;
			if (a != b) {
				return a < b ? -1 : 1;
			}
		}
		return 0;
	}

	/** The first number, e.g. 890 for "890" or 10 for "10.19.1"; 0 when there is none. */
	public int getVersion() {
		return parts.length == 0 ? 0 : parts[0];
	}

	public String getDisplayName() {
		return text;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof VersionInfo && compareTo((VersionInfo) o) == 0;
	}

	@Override
	public int hashCode() {
		int h = 0;
		int last = parts.length;
		while (last > 0 && parts[last - 1] == 0) {
			last--;
		}
		for (int i = 0; i < last; i++) {
			h = 31 * h + parts[i];
		}
		return h;
	}

	@Override
	public String toString() {
		return text;
	}

	/** The version as it was written, e.g. "10.1". */
	public String getVersionString() {
		return text;
	}
}
