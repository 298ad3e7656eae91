package feature.market.efp;

import java.util.GregorianCalendar;

import belvalio.DisplayType;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * Turns a price of an EFP (its basis: the future's price less the stock's) into the financing
 * rate that it implies, in basis points, over the days from today until the EFP settles.
 */
public class BasisPointsComputer {
	private static final double DAY_MILLIS = 24 * 60 * 60 * 1000.0;

	private final Instrument2 contract;

	public BasisPointsComputer(Instrument2 contract) {
		this.contract = contract;
	}

	/** The computation in the display type of the order; the compound rate where it names none. */
	public Computation forOrder(OpenOrder order) {
		DisplayType type = BasisPointsFormat.getDisplayType(order.getAttributes());
		Instrument2 stock = contract.getUnderlying();
		double spot = stock == null ? Double.MAX_VALUE : stock.getLastPrice(true);
		GregorianCalendar settle = EfpUtil.getSettleDate(contract);
		double days = settle == null ? 0 : Math.round((settle.getTimeInMillis() - EfpUtil.today().getTimeInMillis()) / DAY_MILLIS);
		return new Computation(type == DisplayType.ANNUALIZED_RATE, spot, days);
	}

	/** The rate of a basis, for one stock price and term. */
	public static class Computation {
		private final boolean annualized;
		private final double spot;
		private final double days;

		Computation(boolean annualized, double spot, double days) {
			this.annualized = annualized;
			this.spot = spot;
			this.days = days;
		}

		/**
		 * The rate the basis implies in basis points: simple over a 360 day year when annualized,
		 * else compounded over a 365 day year; Double.MAX_VALUE without a stock price or a term.
		 */
		public double compute(double basis) {
			if (basis == Double.MAX_VALUE || spot == Double.MAX_VALUE || !(spot > 0) || !(days > 0)) {
				return Double.MAX_VALUE;
			}
			double ratio = basis / spot;
			double rate = annualized ? ratio * 360 / days : Math.pow(1 + ratio, 365 / days) - 1;
			return rate * 10000;
		}
	}
}
