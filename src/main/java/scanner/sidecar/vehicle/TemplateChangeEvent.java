package scanner.sidecar.vehicle;

/**
 * A change of a scanner template: what it touched and, for a filter change, the codes of the
 * filter items that changed.
 */
public class TemplateChangeEvent implements TemplateChange {

	private final TemplateChangeEvent$Type m_type;
	private final String[] m_deltas;

	public TemplateChangeEvent(TemplateChangeEvent$Type type, String... deltas) {
		m_type = type;
		m_deltas = deltas;
	}

	public TemplateChangeEvent$Type getType() {
		return m_type;
	}

	/** The codes of the changed filter items; null or empty when the change named none. */
	public String[] getDeltas() {
		return m_deltas;
	}

	/** True when the change is of one of the given types. */
	public boolean hasType(TemplateChangeEvent$Type... types) {
		for (TemplateChangeEvent$Type type : types) {
			if (type == m_type) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return "TemplateChangeEvent " + m_type + (m_deltas == null ? "" : " " + java.util.Arrays.toString(m_deltas));
	}
}
