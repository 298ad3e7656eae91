package veldaren;

import java.util.ArrayList;
import java.util.List;

import jibtypes.OrderType;

/**
 * Combo box of order types.
 */
public class TypeCombo extends ItemCombo<Object> {

	public void setOrderTypes(List<OrderType> types) {
		setItems(new ArrayList<Object>(types));
	}
}
