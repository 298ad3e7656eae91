package feature.blotter.entry;

/**
 * What the entry ticket does with a request for quote: only a ticket, a ticket for the request,
 * or a ticket that also places an order, plain or as a cross.
 */
public enum RfqUsageMode {
	TICKET("Ticket"),
	RFQ_TICKET("RFQ_Ticket"),
	RFQ_TICKET_AND_ORDER("RFQ_Ticket_And_Order"),
	RFQ_TICKET_AND_CROSS("RFQ_Ticket_And_Cross");

	private final String key;

	RfqUsageMode(String key) {
		this.key = key;
	}

	/**
	 * @return the key of the mode's label
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return whether the mode places an order once the quote is in
	 */
	public boolean createsOrder() {
		return this == RFQ_TICKET_AND_ORDER || this == RFQ_TICKET_AND_CROSS;
	}
}
