package feature.customerpanel;

import brokerage.PriceUtils;

import jfix.SecurityType;

/** A computed item that reports only negative amounts */
public  class ShortComputedItem extends ComputedItem {

	private ShortComputedItem() { super(); }

	public ShortComputedItem(SecurityType securityType) {
		super("ShortAmountTagKey", "ShortAmountTip", securityType);
	}

	@Override
	public int getAmountFor(PriceUtils pos, SecurityType type) {
		int val = super.getAmountFor(pos, type);
		return val < 0 ? val : 0;
	}
}
