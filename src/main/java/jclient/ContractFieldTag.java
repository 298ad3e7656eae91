package jclient;

import jcolumn.style.StyledText;

/**
 * A field of an instrument's description (ticker, exchange, expiry, ...), as tables and editors
 * show them one after the other.
 */
public enum ContractFieldTag
{
	TICKER,
	CONTRACT_EDITOR_TICKER,
	CONTRACT_PREFIX,
	ASSET_CLASS,
	LISTING_EXCHANGE,
	DIRECTED_EXCHANGE,
	EXPIRATION_DATE,
	COUPON,
	CUSIP,
	DETAILS,
	LEG_RATIO_DETAILS;

	/**
	 * The field's text for the instrument, or null when the instrument has no such field.
	 */
	public StyledText styleDecoratedValue(Instrument2 instrument) {
		String text = textOf(instrument);
		return text == null || text.isEmpty() ? null : new StyledText(text, null);
	}

	private String textOf(Instrument2 instrument) {
		if (instrument == null) {
			return null;
		}
		switch (this) {
			case TICKER:
			case CONTRACT_EDITOR_TICKER:
				return instrument.getSymbol();
			case CONTRACT_PREFIX:
				return instrument.getLocalSymbol();
			case ASSET_CLASS:
				return instrument.getSecType().getCode();
			case LISTING_EXCHANGE:
			case DIRECTED_EXCHANGE:
				return instrument.getExchange();
			case EXPIRATION_DATE:
				return instrument.getExpiry();
			case DETAILS:
				return instrument.getDescription();
			case LEG_RATIO_DETAILS:
				return instrument.isCombo() ? instrument.getDescription() : null;
			default:
				// coupon and CUSIP come with a bond's security definition, which an Instrument2
				// does not carry
				return null;
		}
	}
}
