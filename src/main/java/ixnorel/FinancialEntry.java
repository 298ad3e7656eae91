package ixnorel;

import cybezo.financials.CompanyFinancialsEntryType;

/**
 * The latest state of one figure of a company's financial summary (revenue, EPS, dividend, stock
 * price): whether it has arrived, and the text shown for it. Until the figure arrives, or when it
 * cannot be had, the text tells why.
 */
public class FinancialEntry {

	/** Where the figure stands. */
	public enum Status {
		LOADING("Loading..."),
		OK(""),
		NO_DATA("No data available"),
		NO_PERMISSION("No market data permissions"),
		CONNECTION_ERROR("Connection error");

		private final String text;

		private Status(String text) {
			this.text = text;
		}

		/** The text shown while the figure stands here, in place of its value. */
		public String getText() {
			return text;
		}
	}

	private final CompanyFinancialsEntryType type;
	private final Status status;
	private final String valueText;

	/** An entry whose figure has not arrived, or cannot be had: it shows its status's text. */
	public FinancialEntry(CompanyFinancialsEntryType type, Status status) {
		this(type, status, status.getText());
	}

	/** An entry whose figure arrived, shown as the given text. */
	public FinancialEntry(CompanyFinancialsEntryType type, String valueText) {
		this(type, Status.OK, valueText);
	}

	private FinancialEntry(CompanyFinancialsEntryType type, Status status, String valueText) {
		this.type = type;
		this.status = status;
		this.valueText = valueText;
	}

	public CompanyFinancialsEntryType getType() {
		return type;
	}

	public Status getStatus() {
		return status;
	}

	/** The value, or the status's text while there is no value. */
	public String getValueText() {
		return valueText;
	}
}
