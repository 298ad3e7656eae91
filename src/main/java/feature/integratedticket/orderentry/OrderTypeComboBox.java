package feature.integratedticket.orderentry;

import javax.swing.ComboBoxModel;

/**
 * An order type combo over a model that its owner fills.
 */
public class OrderTypeComboBox extends veldaren.OrderTypeComboBox {
	private static final long serialVersionUID = 1L;

	public OrderTypeComboBox(ComboBoxModel<Object> model) {
		super();
		setModel(model);
	}
}
