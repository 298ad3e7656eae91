/*
 * Fixed set of display modes for market rows. Each mode is a singleton subclass constant that
 * decides which contracts it supports, builds the MarketView and adjusts column layouts. Callers
 * compare modes by identity, and every subclass keeps that working after serialization through
 * readResolve. Stored modes are looked up by numeric code or abbreviation, but only NORMAL and the
 * two basis-point rates can be restored that way.
 */
package belvalio;

import feature.market.MarketView;

import java.io.Serializable;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jtable.layout.Flags;

import jutils.Log;

import mivalia.ISetting;

public abstract class DisplayType implements ISetting, Serializable {

	/**
	 * Internal identifier returned by toString. It is transient, so default serialization skips
	 * it, and a deserialized copy would hold null until readResolve swaps in the constant.
	 */
	private final transient String m_name;

	private static final ClientApp getGlobalContext() {
		return ClientApp.getInstance();
	}

	public abstract MarketView createView(Instrument2 contract, KeepAlivePreference mic);
	public abstract boolean isSupported(Instrument2 contract);
	public abstract void prepareLayout();
	public abstract void applyLayout(Flags flags);
	public abstract int getTypeCode();
	public abstract String getAbbreviation();

	static ClientApp getContext() {
		return getGlobalContext();
	}

	private DisplayType(String name) {
		m_name = name;
	}

	// lets the subclasses in their own files reach the private constructor
	DisplayType(String name, DisplayType$1 token) {
		this(name);
	}

	@Override
	public final String toString() {
		return m_name;
	}

	public String getDisplayName() {
		return m_name;
	}

	public final boolean isBasisPointsType() {
		return this == COMPOUND_RATE || this == ANNUALIZED_RATE;
	}

	public final boolean isBasisPointsAlt() {
		return isBasisPointsType();
	}

	/** Whether the type shows a rate in basis points (annualized or compound). */
	public final boolean isRate() {
		return isBasisPointsType();
	}

	public final boolean isSlbRate() {
		return this == SLB_FEE_RATE || this == SLB_REBATE_RATE;
	}

	public static DisplayType fromCode(int code) {
		// Example: 2 gives ANNUALIZED_RATE and 1 gives COMPOUND_RATE. Integer.MAX_VALUE returns
		// null without a warning, while every other code returns null with a warning, including 3
		// to 5 and NONE's -1.
		if (code == NORMAL.getTypeCode()) {
			return NORMAL;
		} else if (code == ANNUALIZED_RATE.getTypeCode()) {
			return ANNUALIZED_RATE;
		} else if (code == COMPOUND_RATE.getTypeCode()) {
			return COMPOUND_RATE;
		} else if (code == Integer.MAX_VALUE) {
			return null;
		} else {
			Log.warn("unknown basis points fix value:" + code);
			return null;
		}
	}

	public static DisplayType fromAbbreviation(String abbr) {
		// Only "A" and "C" are recognised; null or any other string, including the empty
		// abbreviation the other modes use, is logged and returns null.
		if(ANNUALIZED_RATE.getAbbreviation().equals(abbr)) {
			return ANNUALIZED_RATE;
		}
		else if(COMPOUND_RATE.getAbbreviation().equals(abbr)) {
			return COMPOUND_RATE;
		}
		else {
			Log.warn("unknown basis points abbreviation:" + abbr);
			return null;
		}
	}

	public static final DisplayType NONE = new DisplayType$NullDisplayType(null);
	public static final DisplayType NORMAL = new DisplayType$NomalDisplay(null);
	public static final DisplayType CBOE_DN_DISPLAY_TYPE = new DisplayType$CboeDnType(null);
	public static final DisplayType COMPOUND_RATE = new DisplayType$BasisPointsType(null);
	public static final DisplayType ANNUALIZED_RATE = new DisplayType$AnnualizedBasisPointsType(null);
	public static final DisplayType SLB_REBATE_RATE = new DisplayType$SLBRebateRateType(null);
	public static final DisplayType SLB_FEE_RATE = new DisplayType$SLBFeeRateType(null);
	/**
	 * Built after the two rate constants it reads; placed above them, it would hit null during
	 * class initialization.
	 */
	public static final String[] ALL_ABBR = {DisplayType.ANNUALIZED_RATE.getAbbreviation(), DisplayType.COMPOUND_RATE.getAbbreviation()};
}
