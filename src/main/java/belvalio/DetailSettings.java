package belvalio;

/**
 * The user's settings of the order details: the wizard mode they open in.
 */
public class DetailSettings {
	private OrderWizardMode m_mode = OrderWizardMode.SIMPLE;

	public OrderWizardMode getMode() {
		return m_mode;
	}

	public void setMode(OrderWizardMode mode) {
		m_mode = mode == null ? OrderWizardMode.SIMPLE : mode;
	}
}
