package feature.fx;

import java.io.Serializable;

import mivalia.DontObfuscate;

/**
 * How the FX cells show the prices of a symbol (or of one of its currencies): in the standard
 * format, or split at two positions of the price text into a first, a middle (the big figure)
 * and a last part. An empty symbol stands for every symbol.
 */
public class PriceDisplayConfig implements Serializable, DontObfuscate {

	private static final long serialVersionUID = 1L;

	/** The standard format for every symbol. */
	public static final PriceDisplayConfig DEFAULT = new PriceDisplayConfig();

	private String symbol = "";
	private String currency = "";
	private String securityType = "CASH"; // $NON-NLS-1$
	private boolean standardFormat = true;
	/** The end of the first part in the price text padded to eight characters, e.g. " 1.23" of " 1.23456". */
	private int firstEnd = 5;
	/** The end of the middle part, e.g. "45" of " 1.23456". */
	private int middleEnd = 7;

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol == null ? "" : symbol;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency == null ? "" : currency;
	}

	public String getSecurityType() {
		return securityType;
	}

	public void setSecurityType(String securityType) {
		this.securityType = securityType;
	}

	public boolean isStandardFormat() {
		return standardFormat;
	}

	public void setStandardFormat(boolean standardFormat) {
		this.standardFormat = standardFormat;
	}

	public int getFirstEnd() {
		return firstEnd;
	}

	public int getMiddleEnd() {
		return middleEnd;
	}

	/** Sets where the first and the middle parts end; the middle part ends after the first. */
	public void setSplit(int firstEnd, int middleEnd) {
		if (firstEnd < 0 || middleEnd < firstEnd) {
			throw new IllegalArgumentException("split " + firstEnd + "/" + middleEnd); // $NON-NLS-1$ $NON-NLS-2$
		}
		this.firstEnd = firstEnd;
		this.middleEnd = middleEnd;
	}

	/** "EUR.USD" for a currency of a symbol, "EUR" for a symbol, "Default" for every symbol. */
	public String getLabel() {
		if (symbol.isEmpty()) {
			return "Default"; // $NON-NLS-1$
		}
		return currency.isEmpty() ? symbol : symbol + "." + currency; // $NON-NLS-1$
	}

	@Override
	public String toString() {
		return getLabel();
	}
}
