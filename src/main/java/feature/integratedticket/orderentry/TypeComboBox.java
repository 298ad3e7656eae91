package feature.integratedticket.orderentry;

import veldaren.OptionCombo;

/**
 * The order type combo of the integrated ticket's order entry: all order types, or the types it
 * is given.
 */
public class TypeComboBox extends OptionCombo {
	private static final long serialVersionUID = 1L;

	public TypeComboBox() {
		super();
	}

	public TypeComboBox(Object[] types) {
		super(types);
	}
}
