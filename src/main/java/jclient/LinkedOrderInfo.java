package jclient;

/**
 * The link of an order to a contract other than its own that it is entered for (a pegged order's
 * benchmark): the linked contract, or none.
 */
public class LinkedOrderInfo {

	/** No link: the order stands for its own contract. */
	public static final LinkedOrderInfo NONE = new LinkedOrderInfo(null);

	private final Instrument2 linkedContract;

	public LinkedOrderInfo(Instrument2 linkedContract) {
		this.linkedContract = linkedContract;
	}

	/** The linked contract; null when there is none. */
	public Instrument2 getLinkedContract() {
		return linkedContract;
	}
}
