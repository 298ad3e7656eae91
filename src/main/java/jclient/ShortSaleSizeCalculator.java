package jclient;

import veldaren.SizedOrder;

/**
 * How many shares of the underlying an order sells short: none for a buy or a what-if order, else
 * its size in units of the underlying (the size times the contract's multiplier over the
 * underlying's; a contract without an underlying is its own).
 */
public class ShortSaleSizeCalculator
{
	/**
	 * The shares sold short by the sized order at the price per underlying share (the share count
	 * does not depend on it; Double.MAX_VALUE for an order without a price is computeDefaultSize).
	 */
	public int computeSize(OpenOrder order, SizedOrder sized, Instrument2 underlying, double underlyingPrice)
	{
		return computeDefaultSize(order, sized, underlying);
	}

	public int computeDefaultSize(OpenOrder order, SizedOrder sized, Instrument2 underlying)
	{
		if (sized.isBuy() || sized.isWhatIf() || sized.getSize() <= 0)
		{
			return 0;
		}
		Instrument2 contract = order.getInstrument();
		int multiplier = contract == null ? 1 : Math.max(1, contract.getMultiplier());
		int underlyingMultiplier = underlying == null || underlying == contract ? multiplier : Math.max(1, underlying.getMultiplier());
		return (int) ((long) sized.getSize() * multiplier / underlyingMultiplier);
	}
}
