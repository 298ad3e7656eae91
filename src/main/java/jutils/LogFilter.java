package jutils;

/** Picks the log entries whose text holds a given part (case ignored); an empty part picks all. */
public class LogFilter {

	private final String part;

	public LogFilter(String part) {
		this.part = part == null ? "" : part.toLowerCase(java.util.Locale.US);
	}

	public boolean accepts(Object entry) {
		return part.isEmpty() || entry != null && entry.toString().toLowerCase(java.util.Locale.US).contains(part);
	}
}
