/*
 * Enumerates account trading types, recognises the request keys that carry them, looks up display
 * text and tooltips in Language, and maps each type to a margin type. AccountInfo uses
 * isTradingType, from and toMarginType while parsing account messages.
 */
package jalrotor;

import ji18n.Language;

import jutils.Util;

public enum AccountConstants$TradingType {
	FUTNOPT,
	GPMRGN,
	IRAMRGN,
	PMRGN,
	STKCASH,
	STKMRGN,
	STKNOPT,
	FUTONLY,
	CRTMRGN;

	public static final String REQUEST_KEY = "TradingType";
	public  static final String TRADING_TYPE_S = AccountUtil.concat(REQUEST_KEY, "-S"); // Suffix for Summary page tag
	public  static final String TRADING_TYPE_F = AccountUtil.concat(REQUEST_KEY, "-F");
	private static final String LANGUAGE_TAG_PREFIX = REQUEST_KEY + "_";
	private static final String TOOLTIP_TAG_PREFIX = LANGUAGE_TAG_PREFIX + "Tip_";
	
	public static final String[] SUPPORTED_KEYS = new String[] {
		TRADING_TYPE_S,
		TRADING_TYPE_F 
	};
	
	public static final String[] SUPPORTED_KEYS_ON_SUMMARY = new String[] {
		TRADING_TYPE_S
	};
	
	/**
	 * True only for TRADING_TYPE_S, not for TRADING_TYPE_F.
	 */
	public static boolean isTradingTypeOnSummary( String key ) {
		return Util.isOneOf(SUPPORTED_KEYS_ON_SUMMARY, key);
	}
	
	public static boolean isTradingType( String key) {
		return Util.isOneOf(SUPPORTED_KEYS, key);
	}

	public static String languageString(String tradingType) {
		// The input is trimmed and upper-cased before the prefix is added, so " stkcash" looks up
		// "TradingType_STKCASH". A missing key returns the input unchanged, and a null input
		// throws NullPointerException.
		String key = LANGUAGE_TAG_PREFIX + tradingType.trim().toUpperCase();
		return Language.hasKey(key) ? Language.getString(key) :  tradingType;
	}
	
	public static String tooltip(String tradingType) {
		String key = TOOLTIP_TAG_PREFIX + tradingType.trim().toUpperCase();
		// Unlike languageString, a missing tooltip key yields null rather than the input.
		return Language.hasKey(key) ? Language.getString(key) :  null;
	}
	
	public String tooltip()			{ return tooltip(name()); }

	public static AccountConstants$MarginType toMarginType(AccountConstants$TradingType tradingType) {
		switch(tradingType) {
		case FUTNOPT:
		case FUTONLY:
			return AccountConstants$MarginType.Commodity;
		case GPMRGN:
		case PMRGN:
			return AccountConstants$MarginType.Portfolio;
		case IRAMRGN:
			return AccountConstants$MarginType.IRA;
		case STKCASH:
			return AccountConstants$MarginType.Cash;
		case STKNOPT:
			return AccountConstants$MarginType.RRSP;
		case STKMRGN:
		case CRTMRGN:
			return AccountConstants$MarginType.RegT;
		default:
			// Reached only if a constant has no case above. A null argument throws
			// NullPointerException at the switch instead.
			AccountUtil.getLogger().error("Unkown tradingType:{}", new Object[]{tradingType});
		}
		return null;
	}


	public String languageString()	{ return languageString(name()); }
	public AccountConstants$MarginType toMarginType()	{ return toMarginType(this); }

	public static AccountConstants$TradingType from(String str) {
		if (str == null)
			return null;
		str = str.toUpperCase();
		
		// valueOf throws IllegalArgumentException for any string that is not a constant name after
		// upper-casing, so "stkcash" gives STKCASH but "foo" throws.
		return AccountConstants$TradingType.valueOf(str);
	}
	
}
