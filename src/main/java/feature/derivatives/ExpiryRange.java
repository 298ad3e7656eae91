package feature.derivatives;

/**
 * The expiries from and to which derivatives are requested, as "yyyyMMdd" strings.
 */
public class ExpiryRange {
	private final String from;
	private final String to;

	public ExpiryRange(String from, String to) {
		this.from = from;
		this.to = to;
	}

	public ExpiryRange(optionmodel.Expiry from, optionmodel.Expiry to) {
		this(from.toDateString(), to.toDateString());
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	/** @return True if the expiry lies in the range, both ends included. */
	public boolean contains(String expiry) {
		return expiry != null && expiry.compareTo(from) >= 0 && expiry.compareTo(to) <= 0;
	}
}
