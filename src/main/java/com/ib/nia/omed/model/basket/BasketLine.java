package com.ib.nia.omed.model.basket;

import com.ib.jolt.ref.contract.ContractID;

/**
 * One security leg of a basket being edited: the contract, its symbol and the quantity.
 */
public class BasketLine {

	private ContractID conid = ContractID.INVALID_CONID;
	private String symbol = "";
	private Double quantity = Double.valueOf(0.0);

	public BasketLine() {
	}

	public BasketLine(ContractID conid, String symbol, double quantity) {
		this.conid = conid;
		this.symbol = symbol;
		this.quantity = Double.valueOf(quantity);
	}

	public ContractID getContractId() {
		return conid;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setContract(ContractID conid, String symbol) {
		this.conid = conid;
		this.symbol = symbol;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = Double.valueOf(quantity);
	}

	/** A leg needs a quantity other than zero. */
	public boolean isQuantityValid() {
		double q = quantity.doubleValue();
		return q != 0.0 && !Double.isNaN(q);
	}

	/**
	 * @param basketConid the basket the line belongs to
	 * @return whether the line names a contract, and not the basket itself
	 */
	public boolean isContractValid(ContractID basketConid) {
		return !ContractID.INVALID_CONID.equals(conid) && !conid.equals(basketConid);
	}
}
