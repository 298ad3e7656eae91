package veldaren.spinner;

import jclient.ContractRecord;

import jmarketrules.MarketRules;

/**
 * The rule of a price spinner: it steps by the increment of the market rule's band at the price
 * and shows prices as the market rule formats them. The market rule follows the order type, so its
 * owner sets it again when the type changes.
 */
public class PriceSpinnerRule extends SpinnerRule {

	private MarketRules marketRule = MarketRules.DEFAULT;

	/**
	 * @param record the record of the contract priced
	 * @param spinner the spinner that takes the rule
	 * @param signed whether the spinner may step below zero (an offset may)
	 */
	public PriceSpinnerRule(ContractRecord record, JtsSpinner spinner, boolean signed) {
		super(MarketRules.DEFAULT.getMinTick());
		spinner.setSigned(signed);
	}

	public void setMarketRule(MarketRules marketRule) {
		this.marketRule = marketRule == null ? MarketRules.DEFAULT : marketRule;
	}

	/** A price off the ticks steps to the next tick; one on a tick steps by its band's increment. */
	@Override
	public double next(double value, int direction) {
		double onTick = marketRule.roundToTick(value);
		if (Math.abs(onTick - value) > 1e-9) {
			return marketRule.roundToTick(value, direction > 0);
		}
		return marketRule.roundToTick(onTick + direction * marketRule.getIncrement(onTick));
	}

	@Override
	public String format(double value) {
		return marketRule.formatPrice(value);
	}
}
