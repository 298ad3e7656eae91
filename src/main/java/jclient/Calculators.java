package jclient;

import feature.evrule.CalculationError;
import feature.evrule.EconomicValueBuilder;
import feature.evrule.EconomicValueContext;
import feature.evrule.EvalError;

import ia.jalvatra.ContractParameter;

import jmarketrules.MarketRules;
import jmarketrules.TickRules;

import jutils.Log;

/**
 * The calculators that position values are worked out with: whether a position's average cost is
 * an average of several prices, and the economic values of prices under the contracts' rules.
 */
public class Calculators {

	private final AveragingChecker averagingChecker = new AveragingChecker();
	private final EconomicValueCalculator economicValueCalculator = new EconomicValueCalculator();

	public AveragingChecker getAveragingChecker() {
		return averagingChecker;
	}

	public EconomicValueCalculator getEconomicValueCalculator() {
		return economicValueCalculator;
	}

	/** Tells averaged costs from prices the contract traded at. */
	public static class AveragingChecker {

		/** Whether the average cost is an average of several prices: set, and off the instrument's tick grid. */
		public boolean isAveraged(Instrument2 instrument, double averageCost) {
			if (!Log.isValid(averageCost)) {
				return false;
			}
			MarketRules rules = instrument.getPriceFormatter();
			return Math.abs(rules.roundToTick(averageCost) - averageCost) > 1e-9;
		}
	}

	/** Works out economic values (monetary values: prices times the multiplier). */
	public static class EconomicValueCalculator {

		/**
		 * The values of the instrument at the price: the price itself, and the close price of its
		 * quote as a monetary value; an error where the quote has no close price.
		 */
		public EconomicValueBuilder calculate(Instrument2 instrument, double price) {
			EconomicValueBuilder builder = new EconomicValueBuilder();
			builder.setPrice(price);
			builder.setValue(price);
			double close = instrument.quote().closePrice();
			if (!Log.isValid(close)) {
				builder.setError(new EvalError(String.valueOf(instrument.getConid()), CalculationError.ErrorType.MISSING_LEG_DATA));
				return builder;
			}
			int multiplier = instrument.getMultiplier();
			builder.setClosePrice(new TickRules(close * (multiplier > 0 ? multiplier : 1)));
			return builder;
		}

		/**
		 * Puts the price of the builder, valued under the rule in the context, into its result
		 * price: the price as a quote on the rule's ticks. An error is kept in the builder.
		 */
		public void calculateInto(MarketRules rule, ContractParameter.ValuationParams params, EconomicValueContext context, EconomicValueBuilder builder) {
			builder.setMonetaryValue(builder.getPrice() * params.getMultiplier());
			ClientApp.getInstance().getEvalEngine().evaluate(params.getSecType(), rule, context, builder, params.getMultiplier());
			if (!builder.hasError()) {
				builder.setResultPrice(new TickRules(builder.getQuoteValue()));
			}
		}
	}
}
