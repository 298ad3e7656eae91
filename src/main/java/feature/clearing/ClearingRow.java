package feature.clearing;

import jutils.Log;

/**
 * A named clearing entry ordered by its priority.
 */
public class ClearingRow implements Comparable<ClearingRow> {
	private final String name;
	private final int priority;

	/**
	 * @return the clearing name
	 */
	public String getName() {
		return name;
	}

	/**
	 * The clearing constructor.
	 * 
	 * @param name The clearing name.
	 * @param priority The clearing's priority value
	 * @param desiredPriority The desired priority
	 */
	public ClearingRow(final String name, final int priority, final int desiredPriority) {
		this.name = name;
		// A desired priority of 1000 keeps the given priority. For example, (5, 1000) gives 5,
		// while (5, 2) gives 2.
		this.priority = (desiredPriority == 1000 ? priority : desiredPriority);
	}

	@Override
	public int compareTo(final ClearingRow other) {
		// Lower priority sorts first, and ties are ordered by name. This matches equals, which
		// also uses priority and name. The name must be non-null.
		if (other.priority == priority) {
			return name.compareTo(other.name);
		}

		return (other.priority < priority ? 1 : -1);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + priority;
		result = prime * result + name.hashCode();
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ClearingRow other = (ClearingRow) obj;
		if (priority != other.priority) {
			return false;
		}

		return Log.areEqual(name, other.name);
	}
}
