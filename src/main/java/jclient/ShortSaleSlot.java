package jclient;

/**
 * The short sale details of an order for one account and contract: the quantity sold short (and
 * the open, initial and largest quantities), how it clears, and whether and why it is exempt. The
 * initial quantity is the one the slot was filled with, and is kept as its saved quantity, so
 * that the quantity can be put back after an order change.
 */
public class ShortSaleSlot
{
	private final int conid;
	private final String account;
	private volatile boolean exempt;
	private volatile int quantity;
	private volatile int openQuantity;
	private volatile int initialQuantity;
	private volatile int maxQuantity;
	private volatile int clearingType;
	private volatile int exemptCode;
	private volatile ExemptReason exemptReason = ExemptReason.NONE;

	/**
	 * @param conid the contract sold short
	 * @param account the account code
	 * @param exempt whether the sale is exempt from the short sale rules
	 */
	public ShortSaleSlot(int conid, String account, boolean exempt) {
		this.conid = conid;
		this.account = account;
		this.exempt = exempt;
	}

	public int getConid() {
		return conid;
	}

	public String getAccount() {
		return account;
	}

	public boolean isExempt() {
		return exempt;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getOpenQuantity() {
		return openQuantity;
	}

	public void setOpenQuantity(int openQuantity) {
		this.openQuantity = openQuantity;
	}

	public int getInitialQuantity() {
		return initialQuantity;
	}

	public void setInitialQuantity(int initialQuantity) {
		this.initialQuantity = initialQuantity;
	}

	/**
	 * The quantity to put back after an order change: the initial one.
	 */
	public int getSavedQuantity() {
		return initialQuantity;
	}

	public int getMaxQuantity() {
		return maxQuantity;
	}

	public void setMaxQuantity(int maxQuantity) {
		this.maxQuantity = maxQuantity;
	}

	public int getClearingType() {
		return clearingType;
	}

	public void setClearingType(int clearingType) {
		this.clearingType = clearingType;
	}

	public int getExemptCode() {
		return exemptCode;
	}

	public void setExemptCode(int exemptCode) {
		this.exemptCode = exemptCode;
	}

	public ExemptReason getExemptReason() {
		return exemptReason;
	}

	/**
	 * Whether the sale needs a reason for its exemption; a sale that needs one is exempt.
	 */
	public void setExemptReason(ExemptReason exemptReason) {
		this.exemptReason = exemptReason;
		this.exempt = exemptReason == ExemptReason.REASON_NEEDED;
	}
}
