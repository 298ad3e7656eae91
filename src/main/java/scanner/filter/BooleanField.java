package scanner.filter;

/**
 * A yes/no field of a filter. An enabled field shows the filter's name together with its
 * component; an extended one also shows its label beside the row.
 */
public class BooleanField extends AbstractField {

	private boolean m_enabled;
	private boolean m_extended;

	public BooleanField() {
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}

	public boolean isExtended() {
		return m_extended;
	}

	public void setExtended(boolean extended) {
		m_extended = extended;
	}

	@Override
	public String toString() {
		return "BooleanField: " + super.toString();
	}
}
