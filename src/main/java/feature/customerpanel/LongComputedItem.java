/*
 * Computed item whose amount is clipped at zero, so a negative amount for its security type
 * reports as zero.
 */
package feature.customerpanel;

import brokerage.PriceUtils;

import jfix.SecurityType;

/** A computed item that reports only positive amounts */
public  class LongComputedItem extends ComputedItem {
	
	private LongComputedItem() { super(); }
	
	public LongComputedItem(SecurityType securityType) {
		super("LongAmountTagKey", "LongAmountTip", securityType);
	}


	@Override
	public int getAmountFor(PriceUtils pos, SecurityType type) {
		int val = super.getAmountFor(pos, type);
		// For example, -5 gives 0 and 7 stays 7.
		return val > 0 ? val : 0;
	}
}
