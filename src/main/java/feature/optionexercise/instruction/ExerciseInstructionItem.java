/*
 * Holds one contract and quantity together with optional bid and ask quotes, and turns those
 * quotes into a signed target price. A bid is kept positive and an ask is negated. checkExercise
 * passes that price to isOutsideTolerance, which moves the strike by it and compares the shift
 * with five ticks. shouldExercise skips the price check for auto-exercised or cash-balance
 * contracts.
 */
package feature.optionexercise.instruction;

import jclient.Instrument2;

import feature.exercise.feed.ExerciseFeedQuote;

import jfix.FixOptionExercise;
import jfix.OptionRight;
import jfix.SecType;
import jfix.SecurityType;

import jmarketrules.MarketRules;

import elrelin.BatchDefinition;
import elrelin.SettlementMethod;

import jutils.Log;

import trader.exercise.data.ValueItem;

public class ExerciseInstructionItem implements ValueItem {
    private final Instrument2 contract;
    private final int quantity;
    private final boolean autoExercise;

    private ExerciseFeedQuote bidQuote;
    private ExerciseFeedQuote askQuote;

	public ExerciseFeedQuote getBidQuote() {
		return bidQuote;
	}

	public ExerciseFeedQuote getAskQuote() {
		return askQuote;
	}

    @Override
    public boolean isAvailable() {
        return true;
    }

    public void setBidQuote(ExerciseFeedQuote bidQuote) {
        this.bidQuote = bidQuote;
    }

    public void setAskQuote(ExerciseFeedQuote askQuote) {
        this.askQuote = askQuote;
    }

    public ExerciseInstructionItem(
        final Instrument2 contract,
        final int quantity,
        final boolean autoExercise) {

        this.contract = contract;
        this.quantity = quantity;
        this.autoExercise = autoExercise;
    }

	@Override
	public int getContractId() {
		return contract.getConid();
	}

	@Override
	public int getQuantity() {
		return quantity;
	}

    @Override
    public boolean isAutoExercise() {
        return autoExercise;
    }

	@Override
	public boolean isExercisable() {
		return true;
	}

    @Override
    public String describe() {
        // Formats the contract's security followed by its exchange in parentheses.
        return formatSecurity(contract.getSecurity());
    }

    public static String formatSecurity(
        BatchDefinition security) {

        final StringBuilder builder =
            new StringBuilder(
                security.getSecType().format(security,
                    false, true, true,
                    SecType.FormatHint.DEFAULT));

        builder
            .append(" (")
            .append(security.getExchange())
            .append(")");

		return builder.toString();
	}

	@Override
	public Double getTargetPrice() {
		// With only a bid, a valid bid of 1.25 gives 1.25, an unusable value gives
		// Integer.MIN_VALUE, and an invalid quote gives null. With neither quote, the result is
		// also null.
		if (askQuote == null)
			return
				bidQuote != null && bidQuote.isValid()
				? Log.isValidValue(bidQuote.getValue())
					? bidQuote.getValue()
					: Integer.MIN_VALUE

				: null;

		// With only an ask, an ask of 0.40 gives -0.40, and an unusable value gives
		// Integer.MAX_VALUE.
		if (bidQuote == null)
			return askQuote.isValid()
				? Log.isValidValue(askQuote.getValue())
					? -1 * askQuote.getValue()
					: Integer.MAX_VALUE

				: null;

		// the ask side is preferred while it carries a usable value
		if (askQuote.isValid() &&
			Log.isValidValue(askQuote.getValue()) &&
			askQuote.getValue() != Integer.MAX_VALUE)
			return -1 * askQuote.getValue();

		// Falls back to the bid when the ask is invalid, unusable or equal to Integer.MAX_VALUE;
		// null if the bid fails too.
		return bidQuote.isValid() && Log.isValidValue(bidQuote.getValue())
			? bidQuote.getValue()
			: null;
	}


    /**
     * Short-circuits, so the quotes are consulted only when neither the security type nor the
     * settlement method decides.
     */
    public boolean shouldExercise(FixOptionExercise exercise) {
        return
            (contract.getSecurityType() == SecurityType.AUTO_EXERCISED) ||
            (contract.getDetails().getSettlementMethod() ==
                SettlementMethod.CASH_BALANCE) ||
            checkExercise(exercise);
    }

	public boolean checkExercise(FixOptionExercise action) {
		return isOutsideTolerance(
			getTargetPrice(),
			contract,
            action == FixOptionExercise.EXERCISE);
	}

    // true if the strike shifted by the target price lies more than five ticks away from the strike
	public static boolean isOutsideTolerance(
		Double targetPrice,
		Instrument2 contract,
		boolean exercise) {

        double exp = contract.getStrike();
        MarketRules mr = contract.getUnderlying()
			.getMarketRules();

        // Lapse decisions use only a negative target, the ask side; exercise decisions use only a
        // positive one. Any other case leaves exp at the strike, giving a difference of 0, which
        // never exceeds a non-negative tolerance.
        if (!exercise) {
            if (targetPrice != null && targetPrice < 0) {
                targetPrice = Math.abs(targetPrice.doubleValue());

                if (contract.getRight() == OptionRight.CALL)
                    exp = mr.roundToTick(contract.getStrike() - targetPrice, false);
                else if (contract.getRight() == OptionRight.PUT)
                    exp = mr.roundToTick(contract.getStrike() + targetPrice, true);
            }
        } else if (targetPrice != null && targetPrice > 0) {
            // For example, a call at strike 100 with target 2.5 gives 102.5. If that is on a tick
            // of 0.05, then 2.5 exceeds 0.25 and the result is true.
            if (contract.getRight() == OptionRight.CALL)
                exp = mr.roundToTick(contract.getStrike() + targetPrice, true);
            else if (contract.getRight() == OptionRight.PUT)
                exp = mr.roundToTick(contract.getStrike() - targetPrice, false);
        }

        // The tick size comes from the rule at the shifted price exp, not at the strike.
        Double tol = contract
            .getUnderlying()
            .getMarketRules()
            .getTickRule(exp)
            .getTickSize();

        return Math.abs(exp - contract.getStrike()) > (tol * 5.0);
    }
}
