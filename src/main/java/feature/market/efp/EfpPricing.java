package feature.market.efp;

import jclient.OpenOrder;

import norrivio.attribs.BasisPoints;

/**
 * Keeps an EFP order's basis points with its price: the price of an EFP is its basis, and the
 * basis points are the financing rate that basis implies.
 */
public final class EfpPricing {

	private EfpPricing() {
	}

	/**
	 * After the price of an EFP order changed: its basis points follow the new price (unset when no
	 * rate can be computed). Other orders are left as they are.
	 */
	public static void update(OpenOrder order) {
		if (OpenOrder.isEmpty(order) || !order.isEfp()) {
			return;
		}
		BasisPointsFormat.update(order);
		double rate = new BasisPointsComputer(order.getInstrument()).forOrder(order).compute(order.getLimitPrice());
		order.getAttributes().setDouble(BasisPoints.class, rate);
	}
}
