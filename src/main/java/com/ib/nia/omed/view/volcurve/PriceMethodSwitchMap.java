package com.ib.nia.omed.view.volcurve;

import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;

/**
 * The case of each price method in the legend's description of it.
 */
final class PriceMethodSwitchMap {

	static final int[] ORDINALS = new int[PreferPriceMethod.values().length];

	static {
		ORDINALS[PreferPriceMethod.SERVER_MODE.ordinal()] = 1;
		ORDINALS[PreferPriceMethod.BID_ASK_MID.ordinal()] = 2;
		ORDINALS[PreferPriceMethod.NOTHING_ASK_MID.ordinal()] = 3;
		ORDINALS[PreferPriceMethod.BID_NOTHING_MID.ordinal()] = 4;
		ORDINALS[PreferPriceMethod.LAST_ONLY.ordinal()] = 5;
		ORDINALS[PreferPriceMethod.CLOSE_ONLY.ordinal()] = 6;
	}

	private PriceMethodSwitchMap() {
	}
}
