/*
 * Exposes the order panel's order, side and typed limit price to the order-cross code.
 */
package trader.order.entry;

import jclient.OpenOrder;

import jmarketrules.MarketRules;

import trader.common.PnLCalculations;
import trader.order.cross.OrderCrossSource;

class OrderCrossAdapter implements OrderCrossSource {
	final OrderPanel owner;
	
	OrderCrossAdapter( OrderPanel owner) {
		this.owner = owner;
	}
	
	@Override public OpenOrder getTrader() {
		return this.owner.getOrder();
	}

	@Override public char getSide() {
		return this.owner.getSide();
	}

	@Override public double getLimitPrice() {
		// Double.MAX_VALUE comes back when the field is blank or when parsing throws, since the
		// catch swallows every exception.
		double limitPrice = Double.MAX_VALUE;
		try {
			String priceStr = this.owner.getEntryPanel().getLimitPriceRow().getField().getInputText().trim();
			if (priceStr.length() > 0) {
				limitPrice = PnLCalculations.parsePrice( MarketRules.DEFAULT, priceStr, null, getTrader(), true);
			}				
		}catch(Exception ex) {}
		return limitPrice;
	}
	
}
