package feature.details.order.ui;

import trader.common.tag.TagType;

import veldaren.ValueComboBox;

/**
 * Builds the controls that order entry panels share.
 */
public final class OrderUiFactory {

	/** The item of a direction choice for a price that rises with its reference. */
	public static final String INCREASE = TagType.INCREASE.getText();
	/** The item of a direction choice for a price that falls as its reference rises. */
	public static final String DECREASE = TagType.DECREASE.getText();

	private OrderUiFactory() {
	}

	/** A choice of INCREASE or DECREASE, INCREASE selected. */
	public static ValueComboBox<String> createDirectionCombo() {
		ValueComboBox<String> combo = new ValueComboBox<String>(new String[] { INCREASE, DECREASE });
		combo.setSelectedItem(INCREASE);
		return combo;
	}
}
