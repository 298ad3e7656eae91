package scanner.sidecar.vehicle.fields.selector;

/**
 * An item of a selector as the user picks it: the id of what it stands for (a column index of the
 * filter map) and the name it shows.
 */
public class SelectionState {

	private final int m_id;
	private final String m_name;

	public SelectionState(int id, String name) {
		m_id = id;
		m_name = name;
	}

	public int getId() {
		return m_id;
	}

	@Override
	public String toString() {
		return m_name;
	}
}
