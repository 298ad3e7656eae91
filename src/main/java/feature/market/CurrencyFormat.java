package feature.market;

import belvalio.SizeDisplayType;

import jmarketrules.QuantityFormats;

/**
 * Amounts of money with their currency's symbol.
 */
public final class CurrencyFormat {
	private CurrencyFormat() {
	}

	public static String getSymbol(String currency) {
		return CurrencySymbols.getSymbol(currency);
	}

	/**
	 * The amount after its currency's symbol, grouped with two decimals; in the short face value
	 * mode in thousands with a K. Blank for an unset amount.
	 */
	public static String formatAmount(SizeDisplayType type, double amount, String currency) {
		if (amount == Double.MAX_VALUE || Double.isNaN(amount)) {
			return "";
		}
		String text = type == SizeDisplayType.FACE_VALUE_SHORT
				? MarketPriceCalculator.format(Double.toString(amount))
				: CashFormat.format(amount);
		return getSymbol(currency) + text;
	}
}
